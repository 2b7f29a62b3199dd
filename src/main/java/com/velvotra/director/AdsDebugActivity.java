/*
 * Builds a debug screen of ad settings and test actions, and keeps a status line of ad readiness
 * refreshed once a second. Toggle rows save their checked state as boolean preferences through one
 * shared listener that switches on the row id. Operation rows pass their clicks to a
 * DebugItemClickListener. The banner, native ad and native renderer fields live here so the
 * lifecycle methods can pause, resume and destroy them. onCreate starts the refresh Timer and
 * onDestroy cancels it, so each created screen owns one timer.
 */
package com.velvotra.director;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.welvelix.common.ui.activity.ThemedBaseActivity;
import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.thinklist.ThinkListItemView;
import com.welvelix.common.ui.thinklist.ThinkListItemViewOperation;
import com.welvelix.common.ui.thinklist.ThinkListItemViewToggle;
import com.welvelix.common.ui.view.TitleBar;

import ads.max.provider.MaxAdsProvider;
import app.ads.core.ActivityHolder;
import app.ads.core.AdManager;
import app.ads.director.AdConfigPrefs;
import app.ads.director.AdsDebugRefreshRunnable;
import app.ads.director.DebugItemClickListener;
import app.ads.director.FinishActivityOnClickListener;
import app.common.Logger;
import lib.toolkit.common.ui.thinklist.ThinkListAdapter;
import lib.common.core.ui.mvp.presenter.Presenter;
import app.context.LocaleUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class AdsDebugActivity extends ThemedBaseActivity<Presenter> {

    public static final Logger log = new Logger("AdsDebugActivity");
    /**
     * Created in onCreate and cancelled in onDestroy; until then its background thread keeps
     * posting refreshes to this activity.
     */
    public Timer refreshTimer;
    /**
     * These three stay null until other code assigns them, and every lifecycle method null-checks
     * them, so a screen that never showed an ad is torn down without errors.
     */
    public NativeAd nativeAd;
    public AdManager.NativeAdHolder nativeAdRenderer;
    public AdManager.AdInstance bannerAd;

    /**
     * Shared by all six toggle rows: the row id picks the preference key, so the ids here must
     * match those given to the toggles in onCreate (1, 2, 12, 3, 4 and 6).
     */
    public final ThinkListItemViewToggle.ToggleButtonClickListener toggleClickListener = new ThinkListItemViewToggle.ToggleButtonClickListener() {
        @Override
        public boolean canToggle(View itemView, int position, int itemId, boolean isChecked) {
            // Returning true lets every toggle change go through without a veto.
            return true;
        }

        @Override
        public void onToggleChanged(View itemView, int position, int itemId, boolean isChecked) {
            // Only the "Enable Ads" row (id 1) does more than save its value: it then asks the ad
            // manager to load ads, but only when the manager is initialized and an activity is
            // held, and skips the load otherwise.
            if (itemId == 1) {
                SharedPreferences.Editor editor = AdConfigPrefs.AD_CONFIG_PREFS.getEditor(AdsDebugActivity.this);
                // A null editor means the value is not saved, yet the load check below still runs.
                if (editor != null) {
                    editor.putBoolean("is_ads_enabled", isChecked);
                    // apply() updates the in-memory preferences at once and writes to disk
                    // asynchronously, so the UI thread is not blocked.
                    editor.apply();
                }
                AdManager adManager = AdManager.getInstance();
                if (adManager.initialized && ActivityHolder.getInstance().activity != null) {
                    adManager.loadAds();
                }
            } else if (itemId == 2) {
                // Ids 2, 12, 3, 4 and 6 only save their flag; an id not listed in this chain is
                // ignored.
                SharedPreferences.Editor editor = AdConfigPrefs.AD_CONFIG_PREFS.getEditor(AdsDebugActivity.this);
                if (editor != null) {
                    editor.putBoolean("is_test_ads_enabled", isChecked);
                    editor.apply();
                }
            } else if (itemId == 12) {
                SharedPreferences.Editor editor = AdConfigPrefs.AD_CONFIG_PREFS.getEditor(AdsDebugActivity.this);
                if (editor != null) {
                    editor.putBoolean("is_all_scene_enabled", isChecked);
                    editor.apply();
                }
            } else if (itemId == 3) {
                SharedPreferences.Editor editor = AdConfigPrefs.AD_CONFIG_PREFS.getEditor(AdsDebugActivity.this);
                if (editor != null) {
                    editor.putBoolean("is_always_show_ads_enabled", isChecked);
                    editor.apply();
                }
            } else if (itemId == 4) {
                SharedPreferences.Editor editor = AdConfigPrefs.AD_CONFIG_PREFS.getEditor(AdsDebugActivity.this);
                if (editor != null) {
                    editor.putBoolean("toast_when_show_ad_enabled", isChecked);
                    editor.apply();
                }
            } else if (itemId == 6) {
                SharedPreferences.Editor editor = AdConfigPrefs.AD_CONFIG_PREFS.getEditor(AdsDebugActivity.this);
                if (editor != null) {
                    editor.putBoolean("is_ad_log_enabled", isChecked);
                    editor.apply();
                }
            }
        }
    };

    /**
     * Operation rows 5, 7, 8, 14, 9, 10 and 11 share this one listener, which is handed this
     * activity.
     */
    public final ThinkListItemView.OnItemClickListener itemClickListener = new DebugItemClickListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_velvotra_director_debug);

        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.Configure titleBarConfig = titleBar.getConfigure();
        titleBarConfig.setTitle(TitleBar.TitleMode.View, "Ads Debug");
        titleBarConfig.setBackButtonClickListener(new FinishActivityOnClickListener(this));
        titleBarConfig.apply();

        ArrayList<ThinkListItemView> diagnosticItemList = new ArrayList<>();

        AdManager adManager = AdManager.getInstance();
        // Any presenter that is not a MaxAdsProvider, including null, is labelled "Admob".
        String networkName = adManager.presenter instanceof MaxAdsProvider ? "Max" : "Admob";

        // Row 13 only displays information: the mediation network name plus a fixed version
        // comment, with no click listener set.
        ThinkListItemViewOperation coreVersionItem = new ThinkListItemViewOperation(this, 13, "Mediation");
        coreVersionItem.setValue(networkName);
        coreVersionItem.setComment("Core Version: 10200, Director Version: 2");
        diagnosticItemList.add(coreVersionItem);

        // "Enable Ads" reads its state through AdConfigPrefs. The other toggles read the
        // "ad_config" file directly in private mode (0) and stay unchecked when the key is absent
        // or the preferences object is null.
        ThinkListItemViewToggle toggleAdsEnabled = new ThinkListItemViewToggle(this, 1, "Enable Ads", AdConfigPrefs.isAdsEnabled(this));
        toggleAdsEnabled.setToggleButtonClickListener(toggleClickListener);
        diagnosticItemList.add(toggleAdsEnabled);

        SharedPreferences testAdsPrefs = getSharedPreferences("ad_config", 0);
        ThinkListItemViewToggle toggleUseTestAds = new ThinkListItemViewToggle(this, 2, "Use Test Ads", testAdsPrefs != null && testAdsPrefs.getBoolean("is_test_ads_enabled", false));
        toggleUseTestAds.setToggleButtonClickListener(toggleClickListener);
        diagnosticItemList.add(toggleUseTestAds);

        SharedPreferences allScenesPrefs = getSharedPreferences("ad_config", 0);
        ThinkListItemViewToggle toggleEnableAdAllScenes = new ThinkListItemViewToggle(this, 12, "Enable All Scenes", allScenesPrefs != null && allScenesPrefs.getBoolean("is_all_scene_enabled", false));
        toggleEnableAdAllScenes.setToggleButtonClickListener(toggleClickListener);
        diagnosticItemList.add(toggleEnableAdAllScenes);

        SharedPreferences alwaysShowAdsPrefs = getSharedPreferences("ad_config", 0);
        ThinkListItemViewToggle toggleAlwaysShowAds = new ThinkListItemViewToggle(this, 3, "Always Show Ads", alwaysShowAdsPrefs != null && alwaysShowAdsPrefs.getBoolean("is_always_show_ads_enabled", false));
        toggleAlwaysShowAds.setToggleButtonClickListener(toggleClickListener);
        diagnosticItemList.add(toggleAlwaysShowAds);

        SharedPreferences toastPrefs = getSharedPreferences("ad_config", 0);
        ThinkListItemViewToggle toggleToastWhenShowAds = new ThinkListItemViewToggle(this, 4, "Toast Info when Ad Shown", toastPrefs != null && toastPrefs.getBoolean("toast_when_show_ad_enabled", false));
        toggleToastWhenShowAds.setToggleButtonClickListener(toggleClickListener);
        diagnosticItemList.add(toggleToastWhenShowAds);

        SharedPreferences adLogPrefs = getSharedPreferences("ad_config", 0);
        ThinkListItemViewToggle toggleAdLog = new ThinkListItemViewToggle(this, 6, "Ad Log", adLogPrefs != null && adLogPrefs.getBoolean("is_ad_log_enabled", false));
        toggleAdLog.setToggleButtonClickListener(toggleClickListener);
        diagnosticItemList.add(toggleAdLog);

        // The label follows the network detected above, for example "Max Ad Debug" when the
        // presenter is a MaxAdsProvider and "Admob Ad Debug" otherwise.
        ThinkListItemView linkToNetworkDebugItem = new ThinkListItemViewOperation(this, 5, networkName + " Ad Debug");
        linkToNetworkDebugItem.setThinkItemClickListener(itemClickListener);
        diagnosticItemList.add(linkToNetworkDebugItem);

        ThinkListItemViewOperation loadBannerAdItem = new ThinkListItemViewOperation(this, 7, "Show Banner Ad");
        loadBannerAdItem.setThinkItemClickListener(itemClickListener);
        diagnosticItemList.add(loadBannerAdItem);

        ThinkListItemViewOperation loadNativeAdItem = new ThinkListItemViewOperation(this, 8, "Show Native Ad");
        loadNativeAdItem.setThinkItemClickListener(itemClickListener);
        diagnosticItemList.add(loadNativeAdItem);

        ThinkListItemViewOperation loadAdmobNativeAdItem = new ThinkListItemViewOperation(this, 14, "Show Admob Native Ad");
        loadAdmobNativeAdItem.setThinkItemClickListener(itemClickListener);
        diagnosticItemList.add(loadAdmobNativeAdItem);

        ThinkListItemViewOperation loadInterstitialAdItem = new ThinkListItemViewOperation(this, 9, "Show Interstitial Ad");
        loadInterstitialAdItem.setThinkItemClickListener(itemClickListener);
        diagnosticItemList.add(loadInterstitialAdItem);

        ThinkListItemViewOperation loadRewardedAdItem = new ThinkListItemViewOperation(this, 10, "Show Rewarded Ad");
        loadRewardedAdItem.setThinkItemClickListener(itemClickListener);
        diagnosticItemList.add(loadRewardedAdItem);

        ThinkListItemViewOperation clearAdViewItem = new ThinkListItemViewOperation(this, 11, "Clear Ad View");
        clearAdViewItem.setThinkItemClickListener(itemClickListener);
        diagnosticItemList.add(clearAdViewItem);

        // The adapter gets the rows in insertion order: row 13 first, then toggles 1, 2, 12, 3, 4
        // and 6, then operations 5, 7, 8, 14, 9, 10 and 11.
        ThinkList diagnosticTLV = findViewById(R.id.tlv_diagnostic);
        ThinkListAdapter mAdapter = new ThinkListAdapter(diagnosticItemList);
        diagnosticTLV.setAdapter(mAdapter);

        // Filled once right away so the status line is not empty during the second before the
        // timer's first tick.
        updateAdLoadStatus();

        refreshTimer = new Timer();
        // Timer tasks run on a background thread, so each tick posts its work to the UI thread
        // through runOnUiThread. The first tick comes after 1000 ms, then one every 1000 ms at a
        // fixed rate.
        refreshTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new AdsDebugRefreshRunnable(AdsDebugActivity.this));
            }
        }, 1000, 1000);
    }

    @Override
    public void onDestroy() {
        // Releases whatever ads this screen still holds and stops the timer, so no more refreshes
        // are posted to a destroyed activity. Each step is skipped when its field is null.
        if (nativeAdRenderer != null) {
            nativeAdRenderer.destroy();
        }

        if (refreshTimer != null) {
            refreshTimer.cancel();
        }

        if (bannerAd != null) {
            bannerAd.destroy();
        }

        if(nativeAd != null){
            nativeAd.destroy();
        }

        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();

        // The banner is paused while the screen is in the background and shown again in onResume.
        if (bannerAd != null) {
            bannerAd.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Acts only on resumes that come after the banner field has been set.
        if (bannerAd != null) {
            bannerAd.show();
        }

    }

    /**
     * Reads readiness from the ad manager singleton on each call and overwrites the status view's
     * text; a null native presenter is reported as false. The result has the form "Native Ad:
     * false, Interstitial Ad: true, Rewarded Ad: false, Refresh Time: " followed by the current
     * time as yyyyMMdd HH:mm:ss. Must be called on the UI thread because it sets a view's text.
     */
    public final void updateAdLoadStatus() {
        TextView adLoadStatusView = findViewById(R.id.ad_load_status_view);
        StringBuilder sb = new StringBuilder();
        String nativeAdTitle = "Native Ad";
        AdManager.NativePresenter nativeAdLoader = AdManager.getInstance().nativePresenter;
        sb.append(nativeAdTitle).append(": ").append(nativeAdLoader != null && nativeAdLoader.isReady()).append(", ");
        sb.append("Interstitial Ad").append(": ").append(AdManager.getInstance().isInterstitialReady()).append(", ");
        sb.append("Rewarded Ad").append(": ").append(AdManager.getInstance().isRewardedReady()).append(", ");
        // Uses the locale from LocaleUtil rather than the system default.
        sb.append("Refresh Time").append(": ").append(new SimpleDateFormat("yyyyMMdd HH:mm:ss", LocaleUtil.getLocale()).format(new Date()));
        adLoadStatusView.setText(sb.toString());
    }


}
