package license.model;

/**
 * One product of the item list the app offers (remote config "iab_product_items"): its product id
 * in the store and the discount (amount, 0..1) shown for it.
 */
public class ProductEntry {
    public String id;
    public double amount;
}
