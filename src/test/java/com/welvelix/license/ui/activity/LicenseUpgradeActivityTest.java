package com.welvelix.license.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;


import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.billing.LicenseChecker;
import app.save.SaveLimitManager;
import d.j.d.a0.k_2;
import license.LicenseManager2;
import license.model.License;
import license.model.LicenseType;
import license.model.ProductInfo;
import testsupport.PaidStore;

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
    private final List<License> licenseEvents = new ArrayList<>();

    /** Sets up what the app's start would: licensing parameters, the store host, a device id. */
    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        SaveLimitManager.INSTANCE = null;
        PaidStore.open(app);
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        PaidStore.reset();
    }

    @Subscribe
    public void onLicenseChanged(LicenseManager2.LicenseChangeEvent event) {
        licenseEvents.add(event.license);
    }

    @Test
    public void listsTheOfferedProductsWithTheStorePrices() {
        UpgradeScreen screen = Robolectric.buildActivity(UpgradeScreen.class).setup().get();
        PaidStore.idleUntil(() -> !screen.upgradeAdapter.items.isEmpty());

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
        PaidStore.idleUntil(() -> !screen.upgradeAdapter.items.isEmpty());

        row(screen, 0).performClick();
        PaidStore.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);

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
        PaidStore.pay();
        UpgradeScreen screen = Robolectric.buildActivity(UpgradeScreen.class).setup().get();
        PaidStore.idleUntil(() -> !screen.upgradeAdapter.items.isEmpty());

        row(screen, 0).performClick();
        // The store server refuses to check the purchase, which only the log tells.
        PaidStore.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals(1, licenseEvents.size());
        assertEquals(LicenseType.ProLifetime, licenseEvents.get(0).getType());
        assertTrue(LicenseChecker.getInstance(app).isLicensed());
        assertEquals(LicenseType.ProLifetime, LicenseManager2.getInstance(app).loadLicense().getType());
        assertFalse(saveLimitReachedAfterThreeSaves());
    }

    @Test
    public void aPaidSubscriptionTheServerDoesNotConfirmStaysUnlicensed() {
        PaidStore.pay();
        UpgradeScreen screen = Robolectric.buildActivity(UpgradeScreen.class).setup().get();
        PaidStore.idleUntil(() -> !screen.upgradeAdapter.items.isEmpty());

        List<String> closedDialogs = new ArrayList<>();
        screen.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentDestroyed(FragmentManager manager, Fragment fragment) {
                closedDialogs.add(fragment.getTag());
            }
        }, false);

        row(screen, 1).performClick();
        // The query dialog closes once the store server has answered (refused).
        PaidStore.idleUntil(() -> closedDialogs.contains("handling_iab_sub_purchase_query"));

        assertFalse(LicenseChecker.getInstance(app).isLicensed());
        assertNull(LicenseManager2.getInstance(app).loadLicense());
        assertTrue(licenseEvents.isEmpty());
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
}
