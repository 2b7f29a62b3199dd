/*
 * Opens the Pro page from Main with PaidStore opened and this test registered on EventBus before
 * each test, then buys through the page's buy button. Whether a purchase took is read three ways:
 * LicenseChecker, the license LicenseManager2 has stored, and the free save limit, which the tests
 * expect reached after three saves only when no license is held. proPage pauses Choreographer
 * frames, so the test moves the main looper's clock itself; each purchase's end is awaited through
 * a toast or a dialog's destruction.
 */
package welmero.photoeditor.photoai.main.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.billing.LicenseChecker;
import app.save.SaveLimitManager;
import app.ui.adapter.ProLicensePriceAdapter;
import license.LicenseManager2;
import license.model.LicenseType;
import license.model.ProductInfo;
import photo.enhancer.ai.avatar.removal.cutout.retouch.R;
import testsupport.Device;
import testsupport.PaidStore;

/**
 * Buying Pro from Main's VIP button against the store stand-in (unpaid unless the test pays) and
 * the refusing store server.
 */
@RunWith(RobolectricTestRunner.class)
public class ProLicenseUpgradeActivityTest {
    @Rule
    public final Device device = new Device();

    /**
     * The LicenseType of each LicenseChangeEvent posted during the test, in order; the one-time
     * purchase expects exactly one.
     */
    private final List<LicenseType> licenseEvents = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        PaidStore.open(device.app);
        // Registration lets onLicenseChanged receive events; tearDown unregisters so the default
        // bus does not keep this instance into the next test.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onLicenseChanged(LicenseManager2.LicenseChangeEvent event) {
        licenseEvents.add(event.license.getType());
    }

    /** Main's VIP button opens the Pro page; returns once it shows the store's prices. */
    private ProLicenseUpgradeActivity proPage() throws Exception {
        // The page's banner scrolls without end: frames run only as the test moves the clock on.
        ShadowChoreographer.setPaused(true);
        MainActivity main = Device.main();
        // Main is given a frame before the VIP view is clicked, and the page another once its buy
        // button enables, so the price rows read by row exist.
        frame();
        Device.click(main.findViewById(R.id.iv_vip));
        ProLicenseUpgradeActivity page = Device.open(main, ProLicenseUpgradeActivity.class);
        Device.waitFor(() -> page.buyButton.isEnabled());
        frame();
        return page;
    }

    /** Lets a frame draw: the screen is laid out. */
    private static void frame() {
        // With frames paused, idleFor moves the clock 20 ms and runs what falls due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    private static View row(ProLicenseUpgradeActivity page, int position) {
        return Device.row(page.skuList, position);
    }

    @Test
    public void theStoresProductsAreListedAndAnUnpaidPurchaseLeavesTheUserFree() throws Exception {
        ProLicenseUpgradeActivity page = proPage();
        List<String> ids = new ArrayList<>();
        // Each product becomes its id plus currency and amount, so order, ids and prices are
        // checked in one list compare.
        for (ProductInfo product : ((ProLicensePriceAdapter) page.skuList.getAdapter()).items) {
            ids.add(product.productId + " " + product.getPrice().currencyCode + product.getPrice().amount);
        }
        assertEquals(Arrays.asList("photoai.subscription_1w_03 USD4.99", "photoai.subscription_1y_01 USD4.99"), ids);
        // The 1y item starts selected; clicking row 0 picks the weekly one before buying.
        assertEquals("photoai.subscription_1y_01", page.selectedItem.productId);
        assertTrue(((TextView) row(page, 0).findViewById(R.id.tv_price_discount)).getText().toString().contains("$4.99"));

        Device.click(row(page, 0));
        Device.click(page.buyButton);
        Device.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        // The unpaid purchase ends in a toast with code 3, and no license is stored or reported.
        assertEquals("Payment failed (3)", ShadowToast.getTextOfLatestToast());
        assertFalse(LicenseChecker.getInstance(device.app).isLicensed());
        assertNull(LicenseManager2.getInstance(device.app).loadLicense());
        assertTrue(saveLimitReachedAfterThreeSaves());
    }

    @Test
    public void aPaidOneTimePurchaseSavesAProLicence() throws Exception {
        // The local config lists a single iap item, photoai.pro_lifetime, which is also the
        // recommended item, and it is what the buy button buys here.
        device.setLocal("app_PlayIabProductItems", "{\"iab_product_items\": [{\"iab_item_type\": \"iap\","
                + " \"product_item_id\": \"photoai.pro_lifetime\"}], \"recommended_iab_item_id\": \"photoai.pro_lifetime\"}");
        PaidStore.pay();
        ProLicenseUpgradeActivity page = proPage();

        Device.click(page.buyButton);
        // The store server refuses to check the purchase, which only the log tells.
        Device.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        // The lifetime license is saved and announced once even though the store server refuses to
        // check the purchase.
        assertTrue(LicenseChecker.getInstance(device.app).isLicensed());
        assertEquals(LicenseType.ProLifetime, LicenseManager2.getInstance(device.app).loadLicense().getType());
        assertEquals(Arrays.asList(LicenseType.ProLifetime), licenseEvents);
        assertFalse(saveLimitReachedAfterThreeSaves());
    }

    @Test
    public void aPaidSubscriptionTheServerDoesNotConfirmStaysUnlicensed() throws Exception {
        PaidStore.pay();
        ProLicenseUpgradeActivity page = proPage();
        List<String> closedDialogs = new ArrayList<>();
        // Records the tag of every fragment destroyed on the page; false leaves child fragments
        // untracked.
        page.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentDestroyed(FragmentManager manager, Fragment fragment) {
                closedDialogs.add(fragment.getTag());
            }
        }, false);

        Device.click(page.buyButton);
        // The query dialog closes once the store server has answered (refused).
        Device.waitFor(() -> closedDialogs.contains("handling_iab_sub_purchase_query"));

        // Unlike the one-time purchase, a subscription the server does not confirm grants nothing.
        assertFalse(LicenseChecker.getInstance(device.app).isLicensed());
        assertNull(LicenseManager2.getInstance(device.app).loadLicense());
    }

    private boolean saveLimitReachedAfterThreeSaves() {
        SaveLimitManager limit = SaveLimitManager.getInstance(device.app);
        // Read once before any save is consumed, its result unused; three free saves are then
        // consumed and the limit read again.
        limit.isSaveLimitReached();
        for (int i = 0; i < 3; i++) {
            limit.consumeFreeSave();
        }
        return limit.isSaveLimitReached();
    }
}
