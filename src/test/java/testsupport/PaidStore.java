package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.provider.Settings;
import android.util.Base64;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import org.json.JSONObject;
import org.robolectric.Robolectric;

import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import app.billing.LicenseChecker;
import app.billing.ProLicensePriceController;
import core.common.app.config.RemoteConfigManager;
import core.common.license.api.StoreConfig;
import d.j.d.a0.k_2;
import d.j.d.a0.r;
import license.BillingHelper;
import license.LicenseManager;
import license.LicenseManager2;
import license.model.ProductInfo;
import standin.storeserver.StoreServer;

/**
 * The store for tests: open() sets up what the app's start would for licensing (a device id, the
 * store's public key, the refusing store server as store host, the remote-config client), still
 * unpaid; pay() sets the billing stand-in to paid with purchases signed by the test's store key
 * (test code only); buyLifetimePro() buys lifetime Pro through the app's own purchase code, which
 * stores the licence. reset() in tearDown.
 */
public final class PaidStore {
    private static Application app;
    private static KeyPair storeKeys;
    private static StoreServer storeServer;

    private PaidStore() {
    }

    public static void open(Application application) throws Exception {
        app = application;
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5a3c9e17b02f4d68");
        LicenseManager2.instance = null;
        LicenseChecker.instance = null;
        BillingHelper.instance = null;
        ProLicensePriceController.instance = null;
        LicenseManager.licenseCheckRequired = false;
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        storeKeys = generator.generateKeyPair();
        final String publicKey = Base64.encodeToString(storeKeys.getPublic().getEncoded(), Base64.NO_WRAP);
        LicenseManager.paramsCallback = new LicenseManager.ParamsCallback() {
            @Override
            public String getPublicKey() {
                return publicKey;
            }
        };
        storeServer = StoreServer.start(0);
        StoreConfig.getInstance(app).storeHost = storeServer.getBaseUrl();
        RemoteConfigManager.firebaseRemoteConfig = new r(app).b("firebase");
    }

    /** The store pays with a purchase signed by the test's store key. */
    public static void pay() {
        BillingClient.testPayment = (productId, type) -> {
            try {
                String json = new JSONObject().put("orderId", "GPA.test-" + UUID.randomUUID()).put("packageName", app.getPackageName())
                        .put("productId", productId).put("purchaseToken", "token-" + UUID.randomUUID()).toString();
                Signature signature = Signature.getInstance("SHA1withRSA");
                signature.initSign(storeKeys.getPrivate());
                signature.update(json.getBytes(StandardCharsets.UTF_8));
                return new Purchase(json, Base64.encodeToString(signature.sign(), Base64.NO_WRAP));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        };
    }

    /**
     * Pays and, as a user on a Pro page, loads the offered items (a lifetime one offered) and buys
     * it; returns once the app has stored the licence and the store server has answered.
     */
    @SuppressWarnings("unchecked")
    public static void buyLifetimePro() {
        app.getSharedPreferences(k_2.LOCAL_SETTING, 0).edit().putString("app_ProPromotion_PlayIabProductItems",
                "{\"iab_product_items\": [{\"iab_item_type\": \"iap\", \"product_item_id\": \"photoai.pro_lifetime\"}],"
                        + " \"recommended_iab_item_id\": \"photoai.pro_lifetime\"}").commit();
        pay();
        Activity proPage = Robolectric.buildActivity(Activity.class).setup().get();
        final Map<String, Object[]> calls = new HashMap<>();
        ProLicensePriceController.PurchaseFlowCallback flow = (ProLicensePriceController.PurchaseFlowCallback) Proxy.newProxyInstance(
                PaidStore.class.getClassLoader(), new Class<?>[] {ProLicensePriceController.PurchaseFlowCallback.class},
                (proxy, method, args) -> calls.put(method.getName(), args));
        ProLicensePriceController controller = ProLicensePriceController.getInstance(app);
        controller.loadIabItems(flow);
        idleUntil(() -> calls.containsKey("onItemsLoaded"));
        ProductInfo lifetime = ((List<ProductInfo>) calls.get("onItemsLoaded")[0]).get(0);
        controller.purchase(proPage, lifetime, "test", flow);
        // The purchase flow starts 2 s after the tap, once the inventory is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The purchase is checked with the store server (which refuses) once the licence is stored.
        idleUntil(() -> calls.containsKey("onAlreadyPro"));
        if (!LicenseManager2.getInstance(app).isLicensed()) {
            throw new AssertionError("the purchase stored no licence");
        }
    }

    /** Back to an unpaid store with nothing set up. */
    public static void reset() {
        BillingClient.testPayment = null;
        LicenseManager.paramsCallback = null;
        RemoteConfigManager.firebaseRemoteConfig = null;
        ProLicensePriceController.instance = null;
        if (storeServer != null) {
            storeServer.stop();
            storeServer = null;
        }
        storeKeys = null;
        app = null;
    }

    /** Runs the main looper until the condition holds; store server calls answer on a background thread. */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
