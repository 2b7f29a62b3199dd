/*
 * Runs the app's ad flows in Robolectric. Each test starts a screen, hands it to
 * AdManager.startLoading and idles the main looper so loading finishes. It then drives an
 * interstitial, rewarded, app-open, banner or native ad, closing an ad by dismissing the latest
 * dialog. Unit ids come from the _UnitIds value set on the Device rule, with or without a
 * mediation key. A lifetime licence bought through PaidStore must stop every ad. Assertions check
 * callback order, AdDirector's bookkeeping, the revenue log and that closed ads load again.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.velvotra.director.AdsDebugActivity;
import com.velvotra.director.R;

import com.welvelix.common.activity.ThinkActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ads.core.AdManager;
import app.ads.dialog.InterstitialAdHelper;
import app.ads.director.AdDirector;
import app.ads.init.AppInitializer;
import core.common.app.config.RemoteConfigManager;
import d.j.d.a0.r;
import lib.common.core.ui.mvp.presenter.Presenter;
import testsupport.Device;
import testsupport.PaidStore;
import welmero.photoeditor.photoai.ads.CommonRewardVideoActivity;
import welmero.photoeditor.photoai.ads.InsideLandingActivity;

/**
 * The ad jobs as the app runs them: ads start from AppInitializer once remote config is ready, with
 * the unit ids from remote config, and show through the ad stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class AdJobsTest {
    @Rule
    public final Device device = new Device();

    /** An editor-like screen unlocking its save with a rewarded video. */
    public static class RewardHostActivity extends CommonRewardVideoActivity<Presenter> {
        /**
         * Set only by onRewardAdCompleted, so the test can see whether the reward path ran.
         */
        public boolean rewardCompleted;

        @Override
        public String getAdScene() {
            return "R_UnlockSaveReward";
        }

        @Override
        public void onRewardAdCompleted() {
            rewardCompleted = true;
        }
    }

    /** The landing screen hands its activity to AdManager; ads load once the SDK is initialized. */
    private <T extends ThinkActivity> T startScreen(Class<T> screen) {
        // setup takes the activity through create, start and resume before loading begins.
        T activity = Robolectric.buildActivity(screen).setup().get();
        AdManager.getInstance().startLoading(activity);
        // Idling runs the loading work posted to the main thread, so ads are ready when this
        // returns.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void interstitialAtSceneLoadsShowsAndReportsItsClose() {
        ThinkActivity activity = startScreen(ThinkActivity.class);
        assertTrue(InterstitialAdHelper.canShowAd(activity, "I_EditExit"));

        List<String> events = new ArrayList<>();
        InterstitialAdHelper.showAd(activity, "I_EditExit", new InterstitialAdHelper.InterstitialCallback() {
            @Override
            public void onResult(boolean isAdShowedSuccess) {
                events.add("result " + isAdShowedSuccess);
            }

            @Override
            public void onAdShowed() {
                events.add("showed");
            }
        });
        // While the ad is open only onAdShowed has fired; onResult waits for the close.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("showed"), events);

        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        // The close adds the result after the show, in that order.
        assertEquals(Arrays.asList("showed", "result true"), events);
        // The close reaches the director (scene interval) and the revenue goes out through Adjust.
        assertTrue(AdDirector.sceneShowTimes.containsKey("I_EditExit"));
        assertTrue(ShadowLog.getLogsForTag("Adjust").stream().anyMatch(log -> log.msg.startsWith("trackAdRevenue")));
        // Closed ads are loaded again for the next scene.
        assertTrue(InterstitialAdHelper.isAdReady());
    }

    @Test
    public void rewardedVideoEarnsItsRewardAndTheScreensRewardPathRuns() {
        // The quotes are escaped for Java; appOpen is itself a JSON array held in a string.
        device.setLocal("_UnitIds", "{\"mediation\":\"max\",\"interstitial\":\"unit-i\",\"rewarded\":\"unit-r\","
                + "\"native\":\"unit-n\",\"banner\":\"unit-b\",\"appOpen\":\"[\\\"unit-o\\\"]\"}");
        RewardHostActivity activity = startScreen(RewardHostActivity.class);
        assertTrue(activity.isRewardReady());

        activity.showRewardVideo();
        // 250 ms pass without closing, and no reward is granted; the reward arrives only with the
        // dismiss below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        assertFalse(activity.rewardCompleted);
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.rewardCompleted);
    }

    @Test
    public void refreshedUnitIdsAreUsedWhenTheConfigNamesNoMediation() {
        // No "mediation" key means AdMob, at start and at every refresh.
        device.setLocal("_UnitIds", "{\"interstitial\":\"unit-i\",\"rewarded\":\"unit-r\","
                + "\"native\":\"unit-n\",\"banner\":\"unit-b\",\"appOpen\":\"[\\\"unit-o\\\"]\"}");
        // The interstitial id is read when loading starts.
        startScreen(ThinkActivity.class);
        assertEquals("unit-i", AdManager.getInstance().config.interstitialAdUnitId);

        device.setLocal("_UnitIds", "{\"interstitial\":\"unit-i2\",\"rewarded\":\"unit-r\","
                + "\"native\":\"unit-n\",\"banner\":\"unit-b\",\"appOpen\":\"[\\\"unit-o\\\"]\"}");
        // After the refresh and an idle, the config is read again and the new id replaces the old.
        RemoteConfigManager.refresh();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("unit-i2", AdManager.getInstance().config.interstitialAdUnitId);
    }

    @Test
    public void licensedUserIsShownNoAd() throws Exception {
        PaidStore.open(device.app);
        // The licence is bought before the screen starts, so loading already sees it.
        PaidStore.buyLifetimePro();
        RewardHostActivity activity = startScreen(RewardHostActivity.class);

        assertFalse(AdManager.getInstance().isInterstitialReady());
        assertFalse(InterstitialAdHelper.canShowAd(activity, "I_EditExit"));
        assertFalse(activity.isRewardReady());
        List<Boolean> results = new ArrayList<>();
        InterstitialAdHelper.showAd(activity, "I_EditExit", new InterstitialAdHelper.InterstitialCallback() {
            @Override
            public void onResult(boolean isAdShowedSuccess) {
                results.add(isAdShowedSuccess);
            }

            @Override
            public void onAdShowed() {
                results.add(true);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        // Only onResult(false) arrives, onAdShowed never fires, and no dialog opens.
        assertEquals(Arrays.asList(false), results);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void returnFromBackgroundShowsAppOpenAd() throws InterruptedException {
        ActivityController<ThinkActivity> screen = Robolectric.buildActivity(ThinkActivity.class).setup();
        AdManager.getInstance().startLoading(screen.get());
        shadowOf(Looper.getMainLooper()).idle();
        // Pause and stop, then start and resume, act as a trip to the background and back.
        screen.pause().stop();
        screen.start().resume();
        shadowOf(Looper.getMainLooper()).idle();

        // Returning to the app starts the landing activity rather than showing the ad in place.
        Intent intent = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(InsideLandingActivity.class.getName(), intent.getComponent().getClassName());
        InsideLandingActivity landing = Robolectric.buildActivity(InsideLandingActivity.class, intent).setup().get();
        // The landing waits for the ad on a thread of its own.
        for (int i = 0; i < 100 && ShadowDialog.getLatestDialog() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        // Closing the app-open ad finishes the landing and records the show time.
        assertTrue(landing.isFinishing());
        assertTrue(AdDirector.lastAppOpenTime > 0);
    }

    @Test
    public void maxAppOpenAdIsReadyAgainAfterOneCloses() {
        // Here appOpen is a plain string, not an array, under the max mediation key.
        device.setLocal("_UnitIds", "{\"mediation\":\"max\",\"interstitial\":\"unit-i\",\"rewarded\":\"unit-r\","
                + "\"native\":\"unit-n\",\"banner\":\"unit-b\",\"appOpen\":\"unit-o\"}");
        ThinkActivity activity = startScreen(ThinkActivity.class);
        AdManager.AppOpenPresenter appOpen = AdManager.getInstance().appOpenPresenter;
        assertTrue(appOpen.isReady());

        appOpen.show(activity, "O_AppStart", null);
        shadowOf(Looper.getMainLooper()).idle();
        // While shown, the ad is no longer ready.
        assertFalse(appOpen.isReady());
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        // The close loads the next app-open ad, which stays ready for the next return to the app.
        assertTrue(appOpen.isReady());
    }

    @Test
    public void debugScreenShowsBannerNativeAndInterstitialAds() {
        ActivityController<AdsDebugActivity> screen = Robolectric.buildActivity(AdsDebugActivity.class).setup();
        AdsDebugActivity activity = screen.get();
        AdManager.getInstance().startLoading(activity);
        shadowOf(Looper.getMainLooper()).idle();

        // After the clicks at positions 7 and 8, the banner and native containers must each hold
        // an ad view.
        activity.itemClickListener.onItemClick(null, 0, 7);
        activity.itemClickListener.onItemClick(null, 0, 8);
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup banner = activity.findViewById(R.id.banner_ad_container);
        assertTrue(banner.getChildAt(0) instanceof AdView);
        assertNotNull(activity.bannerAd);
        ViewGroup nativeAd = activity.findViewById(R.id.native_ad_container);
        assertTrue(nativeAd.getChildAt(0) instanceof NativeAdView);
        // Row 10 shows the interstitial presenter (at R_Test).
        activity.itemClickListener.onItemClick(null, 0, 10);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The screen is taken down at the end so its ad views are released.
        screen.pause().stop().destroy();
    }
}
