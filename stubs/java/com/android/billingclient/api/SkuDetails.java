package com.android.billingclient.api;

/**
 * Stand-in for the store's product details (Play Billing's SkuDetails): the product id, its type
 * and its price.
 */
public class SkuDetails {
    public final String productId;
    public final String type;
    public final String priceCurrencyCode;
    public final long priceAmountMicros;

    public SkuDetails(String productId, String type, String priceCurrencyCode, long priceAmountMicros) {
        this.productId = productId;
        this.type = type;
        this.priceCurrencyCode = priceCurrencyCode;
        this.priceAmountMicros = priceAmountMicros;
    }
}
