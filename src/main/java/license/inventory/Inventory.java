package license.inventory;

import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * What the user owns in the store: one-time purchases and subscriptions.
 */
public class Inventory {
    public final List<Purchase> purchases;
    public final List<Purchase> subscriptions;

    public Inventory(List<Purchase> purchases, List<Purchase> subscriptions) {
        this.purchases = purchases;
        this.subscriptions = subscriptions;
    }
}
