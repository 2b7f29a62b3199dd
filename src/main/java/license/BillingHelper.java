/*
 * Talks to the store server with JSON POST requests. Each call builds a body and runs a StoreTask
 * on a background thread through AsyncTaskRunner, and the parsed answer, or null on failure,
 * becomes a listener call in onPostExecute. One shared instance is created lazily. The static
 * parseIabItemInfos turns the item-list JSON into a TrialConfig of offered items with the
 * recommended position. Subscription order info is read from the license_config prefs.
 */
package license;

import android.content.Context;
import android.os.AsyncTask;

import app.NamedPrefs;
import app.billing.LicenseChecker;
import app.common.Logger;
import core.common.license.api.StoreConfig;
import license.model.InAppEntry;
import license.model.IntroPrice;
import license.model.LicenseSource;
import license.model.ProductEntry;
import license.model.SubscriptionEntry;
import license.model.SubscriptionLicense;
import license.model.TrialConfig;
import lib.common.AsyncTaskRunner;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Purchases with the store server (StoreConfig's host): sends orders, checks one-time purchases and
 * queries subscriptions. Also reads the item list the app offers, and keeps order info in the
 * licensing config.
 */
public class BillingHelper {
    public static final Logger LOG = Logger.forClass(BillingHelper.class);
    /**
     * Double-checked locking: volatile makes the instance built inside the lock visible to threads
     * that read it without locking, and the second null check stops two threads that both saw null
     * from building two instances.
     */
    public static volatile BillingHelper instance;

    public final Context context;
    public final NamedPrefs config = new NamedPrefs("license_config");
    public boolean purchasing;

    public BillingHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static BillingHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (BillingHelper.class) {
                if (instance == null) {
                    // Only the first caller's context is used; the contexts of later callers are
                    // ignored.
                    instance = new BillingHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * Reads an item list {"iab_product_items": [{"iab_item_type": "subs" or "iap",
     * "product_item_id", "subscription_period", "support_free_trial", "free_trial_days",
     * "discount_percent"}], "recommended_iab_item_id"}; null when it cannot be read.
     */
    public static TrialConfig parseIabItemInfos(String json) {
        if (json == null) {
            return null;
        }
        try {
            JSONObject summary = new JSONObject(json);
            // getJSONArray and getString throw when a key is missing or has the wrong type, so one
            // bad item makes the whole result null. Optional fields default to values such as 0
            // trial days and 0 discount.
            JSONArray array = summary.getJSONArray("iab_product_items");
            String recommendedId = summary.optString("recommended_iab_item_id");
            TrialConfig config = new TrialConfig();
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                ProductEntry entry;
                // Any type other than "subs", including a missing one, becomes a one-time item.
                if ("subs".equals(item.optString("iab_item_type"))) {
                    SubscriptionEntry subs = new SubscriptionEntry();
                    subs.intro = IntroPrice.parse(item.optString("subscription_period"));
                    subs.hasIntro = item.optBoolean("support_free_trial");
                    subs.introInfo = item.optInt("free_trial_days");
                    entry = subs;
                } else {
                    entry = new InAppEntry();
                }
                entry.id = item.getString("product_item_id");
                entry.amount = item.optDouble("discount_percent", 0);
                if (entry.id.equals(recommendedId)) {
                    // The array position equals the position in config.items, because every item
                    // is either added or ends the parse; a match in the third entry gives 2. If
                    // ids repeat, the last match wins.
                    config.recommendedIndex = i;
                }
                config.items.add(entry);
            }
            return config;
        } catch (JSONException e) {
            LOG.error(null, e);
            return null;
        }
    }

    public void setPurchasing(boolean purchasing) {
        this.purchasing = purchasing;
    }

    /** The subscription order kept from a purchase ("product id|payment id"), null for none. */
    public String getSubscription() {
        return config.getString(context, "backup_pro_subs_order_info", null);
    }

    /** Sends an order of the licence type (2 subscription, 3 one-time) to the store server. */
    public void sendOrder(int licenseType, String orderId, String paymentId, String email, final LicenseChecker.PurchaseTrackListener listener) {
        JSONObject body = new JSONObject();
        try {
            body.put("license_type", licenseType).put("order_id", orderId).put("payment_id", paymentId).put("email", email);
        } catch (JSONException e) {
            LOG.error(null, e);
        }
        AsyncTaskRunner.execute(new StoreTask(context, "/api/orders", body) {
            @Override
            public void onPostExecute(JSONObject result) {
                // A null listener still sends the order; only the answer is dropped.
                if (listener == null) {
                    return;
                }
                // Any parsed answer counts as tracked, even an empty object; only a refusal or a
                // failed call gives onPurchaseTrackFailed.
                if (result != null) {
                    listener.onPurchaseTracked();
                } else {
                    listener.onPurchaseTrackFailed();
                }
            }
        });
    }

    /** Asks the store server whether a one-time purchase is active. */
    public void verifyPurchase(String packageName, String productId, String purchaseToken, final LicenseChecker.ActiveCheckListener listener) {
        AsyncTaskRunner.execute(new StoreTask(context, "/api/purchases/verify", purchaseBody(packageName, productId, purchaseToken)) {
            @Override
            public void onPostExecute(JSONObject result) {
                if (result != null) {
                    // A missing "active" key reads as false, so an empty 2xx answer reports the
                    // purchase as inactive rather than as an error.
                    listener.onActiveChecked(result.optBoolean("active"));
                } else {
                    listener.onCheckError();
                }
            }
        });
    }

    public static JSONObject purchaseBody(String packageName, String productId, String purchaseToken) {
        JSONObject body = new JSONObject();
        try {
            body.put("package_name", packageName).put("product_id", productId).put("purchase_token", purchaseToken);
        } catch (JSONException e) {
            LOG.error(null, e);
        }
        return body;
    }

    /**
     * Posts the body to a path of the store server, on a background thread; the answer (null when
     * the server refuses or cannot be reached) goes to onPostExecute.
     */
    public abstract static class StoreTask extends AsyncTask<Void, Void, JSONObject> {
        public final Context context;
        public final String path;
        public final JSONObject body;

        public StoreTask(Context context, String path, JSONObject body) {
            this.context = context;
            this.path = path;
            this.body = body;
        }

        @Override
        public JSONObject doInBackground(Void... params) {
            String host = StoreConfig.getInstance(context).storeHost;
            try {
                URL url = new URL((host.contains("://") ? host : "https://" + host) + path);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                // Connecting and reading each time out after 15000 ms, i.e. 15 seconds, and the
                // timeout ends in the catch below as a null result.
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(15000);
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
                int code = connection.getResponseCode();
                // Integer division keeps only the hundreds digit: 200 and 204 give 2 and pass,
                // while 301 gives 3 and 404 gives 4, both refused as null.
                if (code / 100 != 2) {
                    LOG.warn("Store server refused " + path + ": " + code);
                    return null;
                }
                try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
                    // The \A delimiter reads the whole body as one token, and an empty body
                    // becomes "{}", so a bare 2xx answer still yields a non-null empty object; a
                    // body that is not a JSON object throws and is caught.
                    return new JSONObject(scanner.useDelimiter("\\A").hasNext() ? scanner.next() : "{}");
                }
            } catch (Exception e) {
                LOG.error("Store server call failed: " + path, e);
                return null;
            }
        }
    }

    /**
     * Asks the store server for the state of a subscription; the listener gets the licence it
     * describes, or onQueryFailed when the server cannot confirm it.
     */
    public static class QuerySubscriptionTask extends StoreTask {
        public final String productId;
        public final String purchaseToken;
        /**
         * Set after construction and before the task runs; if it is unset, the answer is
         * discarded. LicenseCheckTask runs this task on its own thread by calling doInBackground
         * and then onPostExecute directly.
         */
        public LicenseChecker.QueryListener listener;

        public QuerySubscriptionTask(Context context, String packageName, String productId, String purchaseToken) {
            super(context, "/api/subscriptions/query", purchaseBody(packageName, productId, purchaseToken));
            this.productId = productId;
            this.purchaseToken = purchaseToken;
        }

        @Override
        public void onPostExecute(JSONObject result) {
            if (listener == null) {
                return;
            }
            if (result == null) {
                listener.onQueryFailed();
                return;
            }
            SubscriptionLicense license = new SubscriptionLicense();
            license.source = LicenseSource.PLAY_PRO_IAB;
            license.status = 1;
            license.productId = productId;
            license.purchaseToken = purchaseToken;
            // Missing keys read as false and 0, so an empty answer gives an invalid licence with
            // both dates at 0.
            license.valid = result.optBoolean("valid");
            license.beginDate = result.optLong("begin_date");
            license.endDate = result.optLong("end_date");
            listener.onQuerySuccess(license);
        }
    }
}
