/*
 * Wraps a BillingClient so that callers never handle connection state. Every store call goes
 * through executeWhenReady, which either runs it at once or queues it and starts one connection
 * whose callback runs the queue. Each queued call checks ready itself and reports
 * ServiceUnavailable if the connection failed. A purchase launch registers a single listener,
 * which onPurchasesUpdated takes and clears. Purchases from queries and from updates pass the
 * signature check before any listener sees them.
 */
package license;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import app.common.Logger;
import license.inventory.Inventory;
import license.model.ProductEntry;
import license.model.ProductInfo;
import license.model.SubscriptionEntry;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's side of the store's billing client: connects, runs queued work once connected,
 * queries product prices and the user's inventory, launches purchases and consumes them. Every
 * purchase the store reports is checked against the app's public key: one whose signature does not
 * verify (or any, without a key) counts as not bought.
 */
public class BillingManager {
    public static final Logger LOG = Logger.forClass(BillingManager.class);

    public final Context context;
    public final String publicKey;
    public final BillingClient client;
    /**
     * connecting stays true from startConnection until its callback, so calls made in between only
     * queue their work; ready is true only after an OK result.
     */
    public boolean connecting;
    public boolean ready;
    public final List<Runnable> pendingTasks = new ArrayList<>();
    public PurchaseListener purchaseListener;

    public BillingManager(Context context, String publicKey) {
        this.context = context.getApplicationContext();
        this.publicKey = publicKey;
        this.client = new BillingClient(this.context, this::onPurchasesUpdated);
    }

    public void connect() {
        // A call while a connection is in flight or already up does nothing, so only one
        // connection attempt runs at a time.
        if (connecting || ready) {
            return;
        }
        connecting = true;
        client.startConnection(code -> {
            connecting = false;
            ready = code == BillingClient.OK;
            // Queued work runs either way; without a connection it reports ServiceUnavailable.
            List<Runnable> tasks = new ArrayList<>(pendingTasks);
            pendingTasks.clear();
            for (Runnable task : tasks) {
                task.run();
            }
        });
    }

    public void dispose() {
        client.endConnection();
        // After this, the next executeWhenReady queues its work and connects again.
        ready = false;
    }

    /**
     * Runs on the caller's thread when ready; otherwise the task waits for the connection
     * callback, whatever its result.
     */
    public void executeWhenReady(Runnable task) {
        if (ready) {
            task.run();
        } else {
            pendingTasks.add(task);
            connect();
        }
    }

    public void queryProductDetails(final List<? extends ProductEntry> items, final SkuDetailsListener listener) {
        executeWhenReady(() -> {
            // ready is false here only after a failed connection, which is reported as
            // ServiceUnavailable without querying.
            if (!ready) {
                listener.onBillingError(BillingError.ServiceUnavailable);
                return;
            }
            final List<String> subsIds = new ArrayList<>();
            final List<String> inAppIds = new ArrayList<>();
            for (ProductEntry item : items) {
                (item instanceof SubscriptionEntry ? subsIds : inAppIds).add(item.id);
            }
            final Map<String, ProductInfo.PriceInfo> prices = new HashMap<>();
            // Subscriptions are queried first and one-time items inside its callback; the first
            // non-OK code is mapped by BillingError.of and ends the chain, so partial prices are
            // never delivered.
            client.querySkuDetails(BillingClient.SUBS, subsIds, (subsCode, subsDetails) -> {
                if (subsCode != BillingClient.OK) {
                    listener.onBillingError(BillingError.of(subsCode));
                    return;
                }
                client.querySkuDetails(BillingClient.INAPP, inAppIds, (inAppCode, inAppDetails) -> {
                    if (inAppCode != BillingClient.OK) {
                        listener.onBillingError(BillingError.of(inAppCode));
                        return;
                    }
                    List<SkuDetails> all = new ArrayList<>(subsDetails);
                    all.addAll(inAppDetails);
                    for (SkuDetails details : all) {
                        // Micros become units, e.g. 4990000 micros gives 4.99; a repeated product
                        // id keeps the later entry.
                        prices.put(details.productId, new ProductInfo.PriceInfo(details.productId,
                                new ProductInfo.Price(details.priceCurrencyCode, details.priceAmountMicros / 1000000.0)));
                    }
                    // Ids the store does not know are absent from the map; if none are known the
                    // map is empty, which InventoryCallback treats as an error.
                    listener.onSkuDetails(prices);
                });
            });
        });
    }

    public void queryInventory(final InventoryListener listener) {
        executeWhenReady(() -> {
            if (!ready) {
                listener.onInventoryError(BillingError.ServiceUnavailable);
                return;
            }
            // One-time purchases are queried first, then subscriptions; both lists are filtered
            // through verified, so unsigned purchases are left out rather than failing the query.
            client.queryPurchases(BillingClient.INAPP, (inAppCode, inApp) -> {
                if (inAppCode != BillingClient.OK) {
                    listener.onInventoryError(BillingError.of(inAppCode));
                    return;
                }
                client.queryPurchases(BillingClient.SUBS, (subsCode, subs) -> {
                    if (subsCode != BillingClient.OK) {
                        listener.onInventoryError(BillingError.of(subsCode));
                        return;
                    }
                    listener.onInventoryLoaded(new Inventory(verified(inApp), verified(subs)));
                });
            });
        });
    }

    public void launchSubsPurchase(Activity activity, ProductInfo.PriceInfo product, String payload, PurchaseListener listener) {
        launch(activity, product, BillingClient.SUBS, payload, listener);
    }

    public void launchInAppPurchase(Activity activity, ProductInfo.PriceInfo product, String payload, PurchaseListener listener) {
        launch(activity, product, BillingClient.INAPP, payload, listener);
    }

    private void launch(final Activity activity, final ProductInfo.PriceInfo product, final String type, final String payload, final PurchaseListener listener) {
        executeWhenReady(() -> {
            if (!ready) {
                listener.onPurchaseFailed(BillingClient.SERVICE_UNAVAILABLE);
                return;
            }
            // Only one listener is held: a second launch before the first result replaces it, and
            // the first listener never hears back.
            purchaseListener = listener;
            client.launchBillingFlow(activity, product.productId, type, payload);
        });
    }

    /** Consumes the purchase, so that the store no longer counts it as owned. */
    public void handlePurchase(final Purchase purchase, final PurchaseResultListener listener) {
        // Success means the consume call returned OK; the listener gets the same purchase either
        // way.
        executeWhenReady(() -> client.consume(purchase.c(),
                code -> listener.onPurchaseCompleted(purchase, code == BillingClient.OK)));
    }

    public void onPurchasesUpdated(int code, List<Purchase> purchases) {
        PurchaseListener listener = purchaseListener;
        // Cleared before any call, so each registered listener serves a single update; updates
        // that arrive with no listener are dropped.
        purchaseListener = null;
        if (listener == null) {
            return;
        }
        // An OK code with an empty list is also a failure, reported with the OK code itself.
        if (code != BillingClient.OK || purchases.isEmpty()) {
            listener.onPurchaseFailed(code);
            return;
        }
        // Each purchase gets its own call, verified ones onPurchaseSuccess and unverified ones
        // onPurchaseFailed with ERROR, so one update can produce both.
        for (Purchase purchase : purchases) {
            if (isSigned(purchase)) {
                listener.onPurchaseSuccess(purchase);
            } else {
                LOG.warn("Purchase signature does not verify: " + purchase.a());
                listener.onPurchaseFailed(BillingClient.ERROR);
            }
        }
    }

    public final List<Purchase> verified(List<Purchase> purchases) {
        List<Purchase> result = new ArrayList<>();
        for (Purchase purchase : purchases) {
            if (isSigned(purchase)) {
                result.add(purchase);
            }
        }
        return result;
    }

    /** Whether the store signed the purchase's JSON with the key of the app (SHA1withRSA). */
    public final boolean isSigned(Purchase purchase) {
        // With no key or no signature, the purchase is rejected without any verification attempt.
        if (TextUtils.isEmpty(publicKey) || TextUtils.isEmpty(purchase.b)) {
            return false;
        }
        try {
            Signature signature = Signature.getInstance("SHA1withRSA");
            signature.initVerify(KeyFactory.getInstance("RSA").generatePublic(
                    new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT))));
            // The UTF-8 bytes of purchase.a are checked against purchase.b decoded from Base64,
            // using the public key decoded from Base64 as X.509.
            signature.update(purchase.a.getBytes(StandardCharsets.UTF_8));
            return signature.verify(Base64.decode(purchase.b, Base64.DEFAULT));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            LOG.error("Purchase signature check failed", e);
            return false;
        }
    }

    public enum BillingError {
        ServiceUnavailable,
        BillingUnavailable,
        Misc;

        /**
         * SERVICE_UNAVAILABLE and BILLING_UNAVAILABLE map to their own values, and every other
         * code becomes Misc.
         */
        public static BillingError of(int code) {
            if (code == BillingClient.SERVICE_UNAVAILABLE) {
                return ServiceUnavailable;
            }
            return code == BillingClient.BILLING_UNAVAILABLE ? BillingUnavailable : Misc;
        }
    }

    public interface SkuDetailsListener {
        void onBillingError(BillingError error);

        void onSkuDetails(Map<String, ProductInfo.PriceInfo> priceInfos);
    }

    public interface InventoryListener {
        void onInventoryLoaded(Inventory inventory);

        void onInventoryError(BillingError error);
    }

    public interface PurchaseListener {
        void onPurchaseSuccess(Purchase purchase);

        void onPurchaseFailed(int responseCode);
    }

    public interface PurchaseResultListener {
        void onPurchaseCompleted(Purchase purchase, boolean success);
    }
}
