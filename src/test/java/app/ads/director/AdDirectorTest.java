/*
 * Checks how AdDirector gates ads, using local remote-config values that setUp writes before each
 * test. Those values are a disabled-scene list, a list of scenes excluded from the interstitial
 * interval, a global 60000 ms interstitial interval and a 120000 ms interval for I_DraftListExit.
 * The first test switches the ad_config prefs. The second sets the last-show times directly, then
 * moves the emulated clock forward to step through both intervals.
 */
package app.ads.director;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.SystemClock;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import app.ads.core.AdType;
import testsupport.Device;

/**
 * AdDirector's rules for where and how often ads may show, as remote config and the ad prefs set
 * them.
 */
@RunWith(RobolectricTestRunner.class)
public class AdDirectorTest {
    @Rule
    public final Device device = new Device();
    private Application app;

    @Before
    public void setUp() {
        app = device.app;
        app.getSharedPreferences("remote_config_local", 0).edit()
                .putString("_DisabledScenes", "[\"I_EditExit\"]")
                .putString("_InterstitialIntervalExcludeScenes", "[\"I_UnlockSave\"]")
                .putString("_InterstitialInterval", "60000")
                .putString("_InterstitialIntervalByScene", "{\"I_DraftListExit\":\"120000\"}")
                .commit();
        // These calls read the scene lists from the prefs just committed, so they must come after
        // the commit.
        AdDirector.loadDisabledScenes();
        AdDirector.loadIntervalExcludeScenes();
    }

    @Test
    public void disabledScenesShowNoAdUnlessAllScenesAreEnabled() {
        assertFalse(AdDirector.canShowAd(app, AdType.Interstitial, "I_EditExit"));
        assertTrue(AdDirector.canShowAd(app, AdType.Interstitial, "I_DraftListExit"));

        // is_all_scene_enabled lets a scene on the disabled list show again.
        app.getSharedPreferences("ad_config", 0).edit().putBoolean("is_all_scene_enabled", true).commit();
        assertTrue(AdDirector.canShowAd(app, AdType.Interstitial, "I_EditExit"));

        // is_ads_enabled set to false blocks even a scene that passed above, while the all-scene
        // flag is still true.
        app.getSharedPreferences("ad_config", 0).edit().putBoolean("is_ads_enabled", false).commit();
        assertFalse(AdDirector.canShowAd(app, AdType.Interstitial, "I_DraftListExit"));
    }

    @Test
    public void interstitialsKeepTheirGlobalAndSceneIntervals() {
        // Moving ten minutes ahead makes now - 1000 below a positive time.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(10));
        long now = SystemClock.elapsedRealtime();
        AdDirector.lastInterstitialTime = now - 1000;
        AdDirector.sceneShowTimes.put("I_DraftListExit", now - 1000);
        // The last interstitial was 1000 ms ago, inside the 60000 ms global interval, so a scene
        // that is not excluded is blocked.
        assertFalse(AdDirector.canShowAd(app, AdType.Interstitial, "I_ResultReturnHome"));
        // Excluded scenes skip the global interval; other ad types have none.
        assertTrue(AdDirector.canShowAd(app, AdType.Interstitial, "I_UnlockSave"));
        assertTrue(AdDirector.canShowAd(app, AdType.AppOpen, "O_AppStart"));

        // The last interstitial is now 61000 ms back, past the global 60000, but I_DraftListExit
        // has its own 120000.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(60));
        assertTrue(AdDirector.canShowAd(app, AdType.Interstitial, "I_ResultReturnHome"));
        // The scene's own, longer interval still holds.
        assertFalse(AdDirector.canShowAd(app, AdType.Interstitial, "I_DraftListExit"));
        // I_DraftListExit is now 121000 ms past its last show, beyond its 120000 ms interval.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(60));
        assertTrue(AdDirector.canShowAd(app, AdType.Interstitial, "I_DraftListExit"));
    }
}
