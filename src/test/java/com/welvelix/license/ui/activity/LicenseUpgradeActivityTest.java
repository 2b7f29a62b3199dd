package com.welvelix.license.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.provider.Settings;
import android.util.Base64;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import app.billing.LicenseChecker;
import app.save.SaveLimitManager;
import core.common.app.config.RemoteConfigManager;
import core.common.license.api.StoreConfig;
import d.j.d.a0.k_2;
import d.j.d.a0.r;
import license.BillingHelper;
import license.LicenseManager;
import license.LicenseManager2;
import license.model.License;
import license.model.LicenseType;
import license.model.ProductInfo;
import standin.storeserver.StoreServer;

/**
 * Buying Pro on the upgrade screen against the store stand-in (unpaid unless the test pays) and
 * the refusing store server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LicenseUpgradeActivityTest {
    /** The screen as an app gives it its scene and usage numbers. */
    public static class UpgradeScreen extends LicenseUpgradeActivity {
        @Override
        public long getLaunchTimes() {
            return 2;
        }

        @Override
        public long getInstallTimeMillis() {
            return System.currentTimeMillis();
        }

        @Override
        public String getScene() {
            return "test";
        }
    }

    private Application app;
    private StoreServer storeServer;
    private KeyPair storeKeys;
    private final List<License> licenseEvents = new ArrayList<>();

    /** Sets up what the app's start would: licensing parameters, the store host, a device id. */
    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5a3c9e17b02f4d68");
        LicenseManager2.instance = null;
        LicenseChecker.instance = null;
        BillingHelper.instance = null;
        SaveLimitManager.INSTANCE = null;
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
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        BillingClient.testPayment = null;
        LicenseManager.paramsCallback = null;
        RemoteConfigManager.firebaseRemoteConfig = null;
        storeServer.stop();
    }

    @Subscribe
    public void onLicenseChanged(LicenseManager2.LicenseChangeEvent event) {
        licenseEvents.add(event.license);
    }

    @Test
    public void listsTheOfferedProductsWithTheStorePrices() {
        UpgradeScreen screen = Robolectric.buildActivity(UpgradeScreen.class).setup().get();
        idleUntil(() -> !screen.upgradeAdapter.items.isEmpty());

        List<String> ids = new ArrayList<>();
        for (ProductInfo product : screen.upgradeAdapter.items) {
            ids.add(product.productId + " " + product.getPrice().currencyCode + product.getPrice().amount);
        }
        assertEquals(Arrays.asList("photoai.subscription_1w_03 USD4.99", "photoai.subscription_1y_01 USD4.99"), ids);
        assertEquals("photoai.subscription_1y_01", screen.selectedProduct.productId);
        assertEquals("$4.99 / week", ((TextView) row(screen, 0).findViewById(com.welvelix.license.R.id.tv_price)).getText().toString());
    }

    @Test
    public void anUnpaidPurchaseLeavesTheUserFreeAndTheGatesClosed() {
        UpgradeScreen screen = Robolectric.buildActivity(UpgradeScreen.class).setup().get();
        idleUntil(() -> !screen.upgradeAdapter.items.isEmpty());

        row(screen, 0).performClick();
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("Payment failed (3)", ShadowToast.getTextOfLatestToast());
        assertFalse(LicenseChecker.getInstance(app).isLicensed());
        assertNull(LicenseManager2.getInstance(app).loadLicense());
        assertTrue(licenseEvents.isEmpty());
        assertTrue(saveLimitReachedAfterThreeSaves());
    }

    @Test
    public void aPaidOneTimePurchaseSavesAProLicence() {
        setRemote("app_PlayIabProductItems", "{\"iab_product_items\": [{\"iab_item_type\": \"iap\","
                + " \"product_item_id\": \"photoai.pro_lifetime\"}], \"recommended_iab_item_id\": \"photoai.pro_lifetime\"}");
        BillingClient.testPayment = this::pay;
        UpgradeScreen screen = Robolectric.buildActivity(UpgradeScreen.class).setup().get();
        idleUntil(() -> !screen.upgradeAdapter.items.isEmpty());

        row(screen, 0).performClick();
        // The store server refuses to check the purchase, which only the log tells.
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals(1, licenseEvents.size());
        assertEquals(LicenseType.ProLifetime, licenseEvents.get(0).getType());
        assertTrue(LicenseChecker.getInstance(app).isLicensed());
        assertEquals(LicenseType.ProLifetime, LicenseManager2.getInstance(app).loadLicense().getType());
        assertFalse(saveLimitReachedAfterThreeSaves());
    }

    @Test
    public void aPaidSubscriptionTheServerDoesNotConfirmStaysUnlicensed() {
        BillingClient.testPayment = this::pay;
        UpgradeScreen screen = Robolectric.buildActivity(UpgradeScreen.class).setup().get();
        idleUntil(() -> !screen.upgradeAdapter.items.isEmpty());

        List<String> closedDialogs = new ArrayList<>();
        screen.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentDestroyed(FragmentManager manager, Fragment fragment) {
                closedDialogs.add(fragment.getTag());
            }
        }, false);

        row(screen, 1).performClick();
        // The query dialog closes once the store server has answered (refused).
        idleUntil(() -> closedDialogs.contains("handling_iab_sub_purchase_query"));

        assertFalse(LicenseChecker.getInstance(app).isLicensed());
        assertNull(LicenseManager2.getInstance(app).loadLicense());
        assertTrue(licenseEvents.isEmpty());
    }

    /** The store pays with a purchase signed by the test's store key. */
    private Purchase pay(String productId, String type) {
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
    }

    private boolean saveLimitReachedAfterThreeSaves() {
        SaveLimitManager limit = SaveLimitManager.getInstance(app);
        limit.isSaveLimitReached();
        for (int i = 0; i < 3; i++) {
            limit.consumeFreeSave();
        }
        return limit.isSaveLimitReached();
    }

    private void setRemote(String key, String value) {
        app.getSharedPreferences(k_2.LOCAL_SETTING, 0).edit().putString(key, value).commit();
    }

    private static android.view.View row(UpgradeScreen screen, int position) {
        screen.optionsRecyclerView.measure(0, 0);
        screen.optionsRecyclerView.layout(0, 0, 1080, 2000);
        return screen.optionsRecyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Runs the main looper until the condition holds; store server calls answer on a background thread. */
    private static void idleUntil(BooleanSupplier condition) {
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
