package license.model;

/**
 * A product with its store price, as purchase screens list it: the product from the item list
 * (period, free trial, discount) joined with the price details the store gave for it.
 */
public class ProductInfo {
    public final ProductType type;
    public final String productId;
    /** The store's details, handed back to the store to buy the product. */
    public final PriceInfo skuDetail;
    public final boolean available;
    public IntroPrice introPrice;
    public boolean hasFreeTrial;
    public int introInfo;
    public double discount;

    public ProductInfo(ProductType type, String productId, PriceInfo skuDetail) {
        this.type = type;
        this.productId = productId;
        this.skuDetail = skuDetail;
        this.available = skuDetail != null && skuDetail.price != null;
    }

    public Price getPrice() {
        return skuDetail.price;
    }

    public enum ProductType {
        ProSubs,
        ProInApp
    }

    /**
     * Price details of a product in the store.
     */
    public static class PriceInfo {
        public final String productId;
        public final Price price;

        public PriceInfo(String productId, Price price) {
            this.productId = productId;
            this.price = price;
        }
    }

    public static class Price {
        public final String currencyCode;
        public final double amount;

        public Price(String currencyCode, double amount) {
            this.currencyCode = currencyCode;
            this.amount = amount;
        }
    }
}
