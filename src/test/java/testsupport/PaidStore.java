package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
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

import app.billing.ProLicensePriceController;
import d.j.d.a0.k_2;
import license.LicenseManager;
import license.LicenseManager2;
import license.model.ProductInfo;
import welmero.photoeditor.photoai.application.MainApplication;

/**
 * The store for tests, on the device set up by {@link Device}: open() gives the app the store's
 * public key (a fresh test key; the application gives none), still unpaid; pay() sets the billing
 * stand-in to paid with purchases signed by that key (test code only); buyLifetimePro() buys
 * lifetime Pro through the app's own purchase code, which stores the licence. Device resets it.
 */
public final class PaidStore {
    private static Application app;
    private static KeyPair storeKeys;

    private PaidStore() {
    }

    public static void open(Application application) throws Exception {
        app = application;
        LicenseManager.licenseCheckRequired = false;
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        storeKeys = generator.generateKeyPair();
        final String publicKey = Base64.encodeToString(storeKeys.getPublic().getEncoded(), Base64.NO_WRAP);
        LicenseManager.paramsCallback = new MainApplication.ApplicationHolder((MainApplication) app) {
            @Override
            public String getPublicKey() {
                return publicKey;
            }
        };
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
    public static void buyLifetimePro() throws Exception {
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
        Device.waitFor(() -> calls.containsKey("onItemsLoaded"));
        ProductInfo lifetime = ((List<ProductInfo>) calls.get("onItemsLoaded")[0]).get(0);
        controller.purchase(proPage, lifetime, "test", flow);
        // The purchase flow starts 2 s after the tap, once the inventory is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The purchase is checked with the store server (which refuses) once the licence is stored.
        Device.waitFor(() -> calls.containsKey("onAlreadyPro"));
        if (!LicenseManager2.getInstance(app).isLicensed()) {
            throw new AssertionError("the purchase stored no licence");
        }
    }

    /** Back to an unpaid store. */
    static void reset() {
        BillingClient.testPayment = null;
        storeKeys = null;
        app = null;
    }
}
