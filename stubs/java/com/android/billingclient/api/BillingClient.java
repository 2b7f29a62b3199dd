package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the store's billing client (Play Billing). No store can be reached here, so it
 * answers unpaid: it connects, gives product details for the ids asked (every product at the same
 * plain price), an empty inventory, and no purchase ever succeeds (BILLING_UNAVAILABLE). Only a
 * test sets {@link #testPayment} (no app code does): then a purchase is paid with the Purchase it
 * returns, and the store owns that purchase until it is consumed. Results come on the main thread.
 */
public class BillingClient {
    public static final int OK = 0;
    public static final int SERVICE_UNAVAILABLE = 2;
    public static final int BILLING_UNAVAILABLE = 3;
    public static final int ERROR = 6;
    public static final int ITEM_ALREADY_OWNED = 7;
    public static final int ITEM_NOT_OWNED = 8;
    public static final String INAPP = "inapp";
    public static final String SUBS = "subs";

    /** Set by tests only: pays for a product with the returned purchase (null: not paid). */
    public static volatile TestPayment testPayment;

    private static final List<Purchase> owned = new ArrayList<>();
    private static final List<String> ownedTypes = new ArrayList<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener listener;
    private boolean connected;

    public BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public void startConnection(final ResponseListener connectionListener) {
        connected = true;
        handler.post(() -> connectionListener.onResponse(OK));
    }

    public void endConnection() {
        connected = false;
    }

    public void querySkuDetails(final String type, List<String> productIds, final SkuDetailsListener detailsListener) {
        final List<SkuDetails> details = new ArrayList<>();
        for (String id : productIds) {
            details.add(new SkuDetails(id, type, "USD", 4990000L));
        }
        handler.post(() -> detailsListener.onSkuDetails(connected ? OK : SERVICE_UNAVAILABLE, details));
    }

    public void queryPurchases(final String type, final PurchasesListener purchasesListener) {
        final List<Purchase> result = new ArrayList<>();
        synchronized (owned) {
            for (int i = 0; i < owned.size(); i++) {
                if (ownedTypes.get(i).equals(type)) {
                    result.add(owned.get(i));
                }
            }
        }
        handler.post(() -> purchasesListener.onPurchases(connected ? OK : SERVICE_UNAVAILABLE, result));
    }

    public void launchBillingFlow(Activity activity, String productId, String type, String payload) {
        TestPayment payment = testPayment;
        final Purchase purchase = payment == null ? null : payment.pay(productId, type);
        if (purchase != null) {
            synchronized (owned) {
                owned.add(purchase);
                ownedTypes.add(type);
            }
        }
        handler.post(() -> listener.onPurchasesUpdated(purchase == null ? BILLING_UNAVAILABLE : OK,
                purchase == null ? Collections.<Purchase>emptyList() : Collections.singletonList(purchase)));
    }

    public void consume(String purchaseToken, final ResponseListener consumeListener) {
        boolean found = false;
        synchronized (owned) {
            for (int i = owned.size() - 1; i >= 0; i--) {
                if (owned.get(i).c().equals(purchaseToken)) {
                    owned.remove(i);
                    ownedTypes.remove(i);
                    found = true;
                }
            }
        }
        final int code = found ? OK : ITEM_NOT_OWNED;
        handler.post(() -> consumeListener.onResponse(code));
    }

    public interface ResponseListener {
        void onResponse(int responseCode);
    }

    public interface PurchasesUpdatedListener {
        void onPurchasesUpdated(int responseCode, List<Purchase> purchases);
    }

    public interface SkuDetailsListener {
        void onSkuDetails(int responseCode, List<SkuDetails> details);
    }

    public interface PurchasesListener {
        void onPurchases(int responseCode, List<Purchase> purchases);
    }

    public interface TestPayment {
        Purchase pay(String productId, String type);
    }
}
