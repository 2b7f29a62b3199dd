package app.ads.director;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.SystemClock;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import app.ads.core.AdType;
import app.billing.LicenseChecker;
import core.common.app.config.RemoteConfigManager;
import d.j.d.a0.r;
import license.LicenseManager2;

/**
 * AdDirector's rules for where and how often ads may show, as remote config and the ad prefs set
 * them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdDirectorTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        LicenseChecker.instance = null;
        LicenseManager2.instance = null;
        AdDirector.host = () -> app;
        AdDirector.lastInterstitialTime = 0;
        AdDirector.lastAppOpenTime = 0;
        AdDirector.sceneShowTimes.clear();
        RemoteConfigManager.firebaseRemoteConfig = new r(app).b("firebase");
        app.getSharedPreferences("remote_config_local", 0).edit()
                .putString("_DisabledScenes", "[\"I_EditExit\"]")
                .putString("_InterstitialIntervalExcludeScenes", "[\"I_UnlockSave\"]")
                .putString("_InterstitialInterval", "60000")
                .putString("_InterstitialIntervalByScene", "{\"I_DraftListExit\":\"120000\"}")
                .commit();
        AdDirector.loadDisabledScenes();
        AdDirector.loadIntervalExcludeScenes();
    }

    @After
    public void tearDown() {
        RemoteConfigManager.firebaseRemoteConfig = null;
    }

    @Test
    public void disabledScenesShowNoAdUnlessAllScenesAreEnabled() {
        assertFalse(AdDirector.canShowAd(app, AdType.Interstitial, "I_EditExit"));
        assertTrue(AdDirector.canShowAd(app, AdType.Interstitial, "I_DraftListExit"));

        app.getSharedPreferences("ad_config", 0).edit().putBoolean("is_all_scene_enabled", true).commit();
        assertTrue(AdDirector.canShowAd(app, AdType.Interstitial, "I_EditExit"));

        app.getSharedPreferences("ad_config", 0).edit().putBoolean("is_ads_enabled", false).commit();
        assertFalse(AdDirector.canShowAd(app, AdType.Interstitial, "I_DraftListExit"));
    }

    @Test
    public void interstitialsKeepTheirGlobalAndSceneIntervals() {
        ShadowSystemClock.advanceBy(Duration.ofMinutes(10));
        long now = SystemClock.elapsedRealtime();
        AdDirector.lastInterstitialTime = now - 1000;
        AdDirector.sceneShowTimes.put("I_DraftListExit", now - 1000);
        assertFalse(AdDirector.canShowAd(app, AdType.Interstitial, "I_ResultReturnHome"));
        // Excluded scenes skip the global interval; other ad types have none.
        assertTrue(AdDirector.canShowAd(app, AdType.Interstitial, "I_UnlockSave"));
        assertTrue(AdDirector.canShowAd(app, AdType.AppOpen, "O_AppStart"));

        ShadowSystemClock.advanceBy(Duration.ofSeconds(60));
        assertTrue(AdDirector.canShowAd(app, AdType.Interstitial, "I_ResultReturnHome"));
        // The scene's own, longer interval still holds.
        assertFalse(AdDirector.canShowAd(app, AdType.Interstitial, "I_DraftListExit"));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(60));
        assertTrue(AdDirector.canShowAd(app, AdType.Interstitial, "I_DraftListExit"));
    }
}
