package welmero.photoeditor.photoai.main.ui.developer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.firebase.messaging.FirebaseMessaging;
import com.velvotra.core.AdsAppStateController;
import com.velvotra.director.AdsDebugActivity;
import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.thinklist.ThinkListItemView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.ads.core.ActivityHolder;
import app.ads.core.AdManager;
import app.ads.core.BackToFrontAppOpenAdController;
import app.ads.director.AdDirector;
import app.ads.init.AppInitializer;
import app.ads.revenue.AdRevenueRegistry;
import app.billing.LicenseChecker;
import app.storage.prefs.PrefStore;
import core.common.app.config.RemoteConfigManager;
import d.j.d.a0.k_2;
import d.j.d.a0.r;
import license.LicenseManager2;
import photo.enhancer.ai.avatar.removal.cutout.retouch.R;
import testsupport.PaidStore;

/**
 * The developer screens and the ads debug screen, opened from the developer menu.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeveloperScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        PaidStore.reset();
        RemoteConfigManager.firebaseRemoteConfig = null;
    }

    @Test
    public void menuOpensEachScreenFromItsEntry() {
        DeveloperMainMenuActivity menu = Robolectric.buildActivity(DeveloperMainMenuActivity.class).setup().get();
        menu.findViewById(R.id.ll_setting_basic).performClick();
        assertOpens(menu, DeveloperBasicActivity.class);
        menu.findViewById(R.id.ll_setting_pro).performClick();
        assertOpens(menu, DeveloperProSettingActivity.class);
        menu.findViewById(R.id.ll_setting_misc_info).performClick();
        assertOpens(menu, MiscInfoDebugActivity.class);
        row(menu, R.id.tlv_ads_options, 31).performClick();
        assertOpens(menu, DeveloperAdsTestActivity.class);
        row(menu, R.id.tlv_ads_options, 32).performClick();
        assertOpens(menu, AdsDebugActivity.class);
    }

    @Test
    public void resetProClearsTheStoredLicence() throws Exception {
        PaidStore.open(app);
        PaidStore.buyLifetimePro();
        assertTrue(LicenseChecker.getInstance(app).isLicensed());

        DeveloperProSettingActivity pro = Robolectric.buildActivity(DeveloperProSettingActivity.class).setup().get();
        row(pro, R.id.tlv_online, 2).performClick();

        assertNull(LicenseManager2.getInstance(app).loadLicense());
        assertFalse(LicenseChecker.getInstance(app).isLicensed());
    }

    @Test
    public void basicToggleWritesItsPrefAndThePushTokenIsCopied() {
        DeveloperBasicActivity basic = Robolectric.buildActivity(DeveloperBasicActivity.class).setup().get();

        assertFalse(PrefStore.getKeyIsRequestUsingBase64(app));
        row(basic, R.id.tlv_basic, 111).performClick();
        assertTrue(PrefStore.getKeyIsRequestUsingBase64(app));

        PaidStore.idleUntil(() -> basic.mPushInstanceToken != null);
        row(basic, R.id.tlv_basic, 3).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(ClipboardManager.class);
        assertEquals(FirebaseMessaging.c().token, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void adsDebugScreenShowsAnInterstitial() {
        AdManager.instance = null;
        ActivityHolder.instance = null;
        AdsAppStateController.instance = null;
        BackToFrontAppOpenAdController.instance = null;
        AdRevenueRegistry.instance = null;
        LicenseChecker.instance = null;
        LicenseManager2.instance = null;
        AdDirector.lastInterstitialTime = 0;
        RemoteConfigManager.firebaseRemoteConfig = new r(app).b("firebase");
        setRemote("_UnitIds", "{\"mediation\":\"admob\",\"interstitial\":\"unit-i\",\"rewarded\":\"unit-r\","
                + "\"native\":\"unit-n\",\"banner\":\"unit-b\",\"appOpen\":\"[\\\"unit-o\\\"]\"}");
        AppInitializer initializer = new AppInitializer();
        initializer.onAppCreate(app);
        initializer.onRemoteConfigReady(app);
        AdsDebugActivity debug = Robolectric.buildActivity(AdsDebugActivity.class).setup().get();
        AdManager.getInstance().startLoading(debug);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AdManager.getInstance().isInterstitialReady());

        // Row 10 shows the interstitial presenter (at R_Test); row 9 shows the app-open one.
        row(debug, com.velvotra.director.R.id.tlv_diagnostic, 10).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        EventBus.getDefault().unregister(initializer);
    }

    /** The screen the entry started, opened from the intent and still running. */
    private static void assertOpens(Activity from, Class<? extends Activity> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertFalse(Robolectric.buildActivity(screen, intent).setup().get().isFinishing());
    }

    private void setRemote(String key, String value) {
        app.getSharedPreferences(k_2.LOCAL_SETTING, 0).edit().putString(key, value).commit();
    }

    /** The list row with the given item id. */
    private static View row(Activity activity, int listId, int itemId) {
        ThinkList list = activity.findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (child instanceof ThinkListItemView && ((ThinkListItemView) child).itemId == itemId) {
                return child;
            }
        }
        throw new AssertionError("no row " + itemId);
    }
}
