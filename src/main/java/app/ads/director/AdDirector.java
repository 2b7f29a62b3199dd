/*
 * Decides whether ads may be shown and builds the ad unit configuration, keeping its state in
 * static fields that the whole app shares. loadAdUnitIdsConfig takes unit ids from a test-ads
 * preference, from remote config or from built-in values, and buildAdRequest turns that result
 * into an AdsConfig. The scene-list loaders copy remote config arrays into the static sets.
 * canShowAd reads those sets together with preferences, licensing and the show timestamps that
 * AdEventReporter writes when interstitials close or are dismissed. Assign host before calling
 * buildAdRequest, loadAppOpenAdLists or canShowAd, because each of them checks host or calls it.
 */
package app.ads.director;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;

import androidx.annotation.Nullable;

import app.ads.core.AdType;
import app.ads.core.AdsConfig;
import app.billing.LicenseChecker;
import app.common.Logger;
import app.config.ConfigObject;
import app.config.RemoteConfig;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.Set;

import org.json.JSONArray;

import welmero.photoeditor.photoai.ads.InsideLandingActivity;

public class AdDirector {
    public static final Logger log = new Logger("VelvoTraDirector");

    /**
     * Supplies the Context that canShowAd uses for the license check; it is held in the static
     * host field.
     */
    public interface AdDirectorHost {
        Context getContext();
    }

    /**
     * Assign this before calling the methods that read it, because Objects.requireNonNull and
     * host.getContext() throw NullPointerException while it is null.
     */
    public static AdDirectorHost host;

    public static String lastScene;
    /**
     * canShowAd refuses these scenes unless the is_all_scene_enabled preference is set;
     * loadDisabledScenes replaces the whole set.
     */
    public static final Set<String> disabledScenes = new HashSet<>();
    /**
     * These scenes skip only the global interstitial interval in canShowAd; the per-scene and
     * app-open intervals still apply to them.
     */
    public static final Set<String> intervalExcludeScenes = new HashSet<>();
    /**
     * SystemClock.elapsedRealtime() in milliseconds at the last interstitial close or dismissal,
     * set by AdEventReporter; 0 means none has happened yet, and then the global interval check is
     * skipped.
     */
    public static long lastInterstitialTime = 0L;
    /**
     * Uses the same clock as lastInterstitialTime, for the last app-open ad; while it is 0 the
     * interval between an app-open ad and an interstitial is not enforced.
     */
    public static long lastAppOpenTime = 0L;
    /**
     * Maps each scene to the elapsedRealtime of its last interstitial close or dismissal;
     * canShowAd reads it for the per-scene interval check.
     */
    public static final Map<String, Long> sceneShowTimes = new HashMap<>();

    /**
     * loadAppOpenAdLists fills these from remote config string arrays.
     */
    public static final Set<String> appOpenWhitelist = new HashSet<>();
    public static final Set<String> appOpenBlacklist = new HashSet<>();

    /**
     * Converts unit ids into an AdsConfig and also reads the retry interval from remote config.
     * The constructor takes the ids in a different order from the field reads above, so keep each
     * argument in the position AdsConfig expects when editing.
     */
    public static AdsConfig buildAdRequest(AdUnitIdsConfig adUnitIdsConfig) {
        String interstitialId = adUnitIdsConfig.interstitial;
        String nativeAdId = adUnitIdsConfig.nativeAd;
        String rewardedId = adUnitIdsConfig.rewarded;
        String rewardedInterstitialId = adUnitIdsConfig.rewardedInterstitial;
        String bannerId = adUnitIdsConfig.banner;
        Objects.requireNonNull(host);
        String appOpenId = adUnitIdsConfig.appOpen;
        String[] appOpenAdmobFallback = adUnitIdsConfig.appOpenAdmobFallback;
        String appOpenAdmobFallbackStr = null;
        // A null or empty fallback array leaves the string null; otherwise it becomes JSON text,
        // so the entries a and b serialize to ["a","b"].
        if (appOpenAdmobFallback != null && appOpenAdmobFallback.length > 0) {
            JSONArray jsonArray = new JSONArray();
            for (String id : appOpenAdmobFallback) {
                jsonArray.put(id);
            }
            appOpenAdmobFallbackStr = jsonArray.toString();
        }
        boolean appOpenAdmobAlwaysFallback = adUnitIdsConfig.appOpenAdmobAlwaysFallback;
        // A missing or non-positive remote value falls back to 500, so AdsConfig always receives a
        // positive interval; a remote 0 or -100 becomes 500.
        long retryInterval = RemoteConfig.getInstance().getLong(RemoteConfig.getInstance().getKey("", "retry_interval"), 500L);
        if (retryInterval <= 0) {
            retryInterval = 500L;
        }

        return new AdsConfig(interstitialId, rewardedId, nativeAdId, bannerId, appOpenId,
                appOpenAdmobFallbackStr, appOpenAdmobAlwaysFallback, InsideLandingActivity.class,
                rewardedInterstitialId, false, retryInterval);
    }

    /**
     * Chooses unit ids in priority order: the test-ads preference first, then the remote UnitIds
     * JSON, then built-in values. Each path returns a non-null config.
     */
    public static AdUnitIdsConfig loadAdUnitIdsConfig(Context context) {
        SharedPreferences preferences = context.
                getSharedPreferences("ad_config", Context.MODE_PRIVATE);
        // A missing preference file or flag counts as false, so test ids are used only when the
        // flag is set.
        boolean useTestUnitIds = preferences != null && preferences.getBoolean("is_test_ads_enabled", false);
        if (useTestUnitIds) {
            log.debug("Use test admob unit ids");
            AdUnitIdsConfig adUnitIdsConfig = new AdUnitIdsConfig();
            // The test branch returns before remote config is read, so no fallback list is set and
            // appOpenAdmobAlwaysFallback stays false.
            adUnitIdsConfig.mediation = "admob";
            // The native and interstitial ids are each picked by a separate coin flip between two
            // literals.
            adUnitIdsConfig.nativeAd = new Random().nextBoolean() ?
                    "" : "";
            adUnitIdsConfig.interstitial = new Random().nextBoolean() ?
                    "" : "";
            adUnitIdsConfig.rewarded = "";
            adUnitIdsConfig.rewardedInterstitial = "";
            adUnitIdsConfig.banner = "";
            adUnitIdsConfig.appOpen = "";
            return adUnitIdsConfig;
        }
        ConfigObject unitIds = RemoteConfig.getInstance().getJson(RemoteConfig.getInstance().getKey("", "UnitIds"), null);
        AdUnitIdsConfig config = null;
        // A key missing from the remote JSON leaves its field null; the built-in defaults below
        // apply only when the whole UnitIds value is missing.
        if (unitIds != null) {
            config = new AdUnitIdsConfig();
            config.mediation = unitIds.reader.getString(unitIds.data, "mediation", null);
            config.interstitial = unitIds.reader.getString(unitIds.data, "interstitial", null);
            config.nativeAd = unitIds.reader.getString(unitIds.data, "native", null);
            config.banner = unitIds.reader.getString(unitIds.data, "banner", null);
            config.rewarded = unitIds.reader.getString(unitIds.data, "rewarded", null);
            config.rewardedInterstitial = unitIds.reader.getString(unitIds.data, "rewardedInterstitial", null);
            config.appOpen = unitIds.reader.getString(unitIds.data, "appOpen", null);
            // The fallback list is accepted only when the raw value is a JSONArray; any other
            // type, such as a single string, gives null.
            Object fallbackValue = unitIds.reader.getValue(unitIds.data, "appOpenAdmobFallback");
            JSONArray array = fallbackValue instanceof JSONArray ? (JSONArray) fallbackValue : null;
            config.appOpenAdmobFallback = array != null ? unitIds.reader.converter.toStringArray(array, null) : null;
            // This value is read as a string and then converted, with false passed to the
            // converter as the default.
            String alwaysFallback = unitIds.reader.getString(unitIds.data, "appOpenAdmobAlwaysFallback", null);
            config.appOpenAdmobAlwaysFallback = unitIds.reader.converter.toBoolean(alwaysFallback, false);
        }
        // The built-in defaults use max mediation, three app-open fallback entries, and
        // always-fallback switched on.
        if (config == null) {
            Objects.requireNonNull(host);
            config = new AdUnitIdsConfig();
            config.mediation = "max";
            config.banner = "";
            config.interstitial = "";
            config.nativeAd = "";
            config.rewarded = "";
            config.appOpen = "";
            config.appOpenAdmobFallback = new String[]{
                    "",
                    "",
                    ""};
            config.appOpenAdmobAlwaysFallback = true;
        }
        return config;
    }

    /**
     * Adds the remote whitelist and blacklist entries to the existing sets without clearing them
     * first, and skips any list whose key returns null.
     */
    public static void loadAppOpenAdLists() {
        Objects.requireNonNull(host);
        Objects.requireNonNull(host);
        String[] whitelist = RemoteConfig.getInstance().getStringArray(RemoteConfig.getInstance().getKey("", "AppOpenAdWhitelist"), null);
        if (whitelist != null) {
            appOpenWhitelist.addAll(Arrays.asList(whitelist));
        }
        String[] blacklist = RemoteConfig.getInstance().getStringArray(RemoteConfig.getInstance().getKey("", "AppOpenAdBlacklist"), null);
        if (blacklist != null) {
            appOpenBlacklist.addAll(Arrays.asList(blacklist));
        }
    }

    public static void loadDisabledScenes() {
        String[] disabledScenes = RemoteConfig.getInstance().getStringArray(RemoteConfig.getInstance().getKey("", "DisabledScenes"), null);
        // The set is cleared before refilling, so a new remote list replaces the old one; a
        // missing key leaves the set empty, and then every scene is allowed.
        AdDirector.disabledScenes.clear();
        if (disabledScenes != null) {
            AdDirector.disabledScenes.addAll(Arrays.asList(disabledScenes));
        }
    }

    public static void loadIntervalExcludeScenes() {
        String[] intervalExcludeScenes = RemoteConfig.getInstance().getStringArray(RemoteConfig.getInstance().getKey("", "InterstitialIntervalExcludeScenes")
                , null);
        // Follows the same clear-then-fill pattern as loadDisabledScenes; a missing key means no
        // scene is exempt from the global interval.
        AdDirector.intervalExcludeScenes.clear();
        if (intervalExcludeScenes != null) {
            AdDirector.intervalExcludeScenes.addAll(Arrays.asList(intervalExcludeScenes));
        }
    }

    /**
     * Runs its checks in order and returns at the first one that decides: the ads-enabled
     * preference, the license, a disabled scene, the always-show override, then the interstitial
     * intervals. Any type other than Interstitial is allowed once it passes the override check. A
     * null position skips the scene checks and always gets the global interval.
     */
    public static boolean canShowAd(Context context, AdType adType, @Nullable String position) {
        if (!AdConfigPrefs.isAdsEnabled(context)) {
            return false;
        }
        // Licensed users never see ads; this check uses the host's Context, not the context
        // argument.
        if (LicenseChecker.getInstance(host.getContext()).isLicensed()) {
            return false;
        }
        if (position != null) {
            // Check if scene is enabled for showing ads.
            SharedPreferences preferences = context.
                    getSharedPreferences("ad_config", Context.MODE_PRIVATE);
            // is_all_scene_enabled overrides disabledScenes, so every scene counts as enabled.
            boolean isAllEnabled = preferences != null && preferences.getBoolean("is_all_scene_enabled", false);
            if (!isAllEnabled) {
                Objects.requireNonNull(host);
                if (disabledScenes.contains(position)) {
                    return false;
                }
            }
        }

        SharedPreferences preferences = context.
                getSharedPreferences("ad_config", Context.MODE_PRIVATE);
        // Check it should skip interval conditions.
        boolean alwaysShowAds = preferences != null && preferences.getBoolean("is_always_show_ads_enabled", false);
        // This override returns before any interval check but after the enable, license and scene
        // checks, so it cannot bring back a disabled scene.
        if (alwaysShowAds) {
            return true;
        }

        if (position != null) {
            Objects.requireNonNull(host);
        }

        // Check Interval conditions
        if (adType == AdType.Interstitial) {
            // Check global interval of interstitial ads
            if (position == null || !intervalExcludeScenes.contains(position)) {
                // Example: InterstitialInterval is 30000 ms and the last interstitial was at
                // elapsed 100000. At 120000 the period is 20000, which is under 30000, so the ad
                // is refused; at 140000 the period is 40000 and the check passes. An interval of 0
                // or less turns the check off.
                boolean limitedByInterval = false;
                if (lastInterstitialTime > 0) {
                    long interval = RemoteConfig.getInstance().getLong(RemoteConfig.getInstance()
                            .getKey("", "InterstitialInterval"), 0);
                    if (interval > 0) {
                        long period = SystemClock.elapsedRealtime() - lastInterstitialTime;
                        // A period of 0 or less does not count as limiting, so only a strictly
                        // positive elapsed time inside the interval blocks the ad.
                        if (period > 0 && period < interval) {
                            log.debug("In global interstitial interval. Interval: " +
                                    interval + ", Period: " + period);
                            limitedByInterval = true;
                        }
                    }
                }

                if (limitedByInterval) {
                    return false;
                }
            }

            // Check Separate scene interval of interstitial ads.
            if (position != null) {
                boolean limitedBySceneInterval = false;
                // Only scenes that have already shown an interstitial have an entry; other scenes
                // skip this check.
                Long showTime = sceneShowTimes.get(position);
                if (showTime != null) {
                    long showTimeValue = showTime;
                    if (showTimeValue > 0) {
                        long sceneInterval;
                        ConfigObject intervalByScene = RemoteConfig.getInstance().getJson(RemoteConfig.getInstance()
                                .getKey("", "InterstitialIntervalByScene"), null);
                        // InterstitialIntervalByScene is a JSON object keyed by scene name. With
                        // {"editor": 60000}, position editor gets a 60000 ms interval; a missing
                        // object or key gives 0, which turns the scene check off.
                        if (intervalByScene == null) {
                            sceneInterval = 0L;
                        } else {
                            String sceneIntervalValue = intervalByScene.reader.getString(intervalByScene.data, position, null);
                            sceneInterval = intervalByScene.reader.converter.toLong(sceneIntervalValue, 0L);
                        }
                        if (sceneInterval > 0) {
                            long period = SystemClock.elapsedRealtime() - showTimeValue;
                            if (period > 0 && period < sceneInterval) {
                                log.debug("In scene interstitial interval. " +
                                        "Scene Interval: " + sceneInterval + ", " +
                                        "Period: " + period + ", " +
                                        "Scene: " + position);
                                limitedBySceneInterval = true;
                            }
                        }
                    }
                }

                if (limitedBySceneInterval) {
                    return false;
                }
            }

            // Check interstitial and app-open interval
            boolean limitedByAppOpenInterval = false;
            // This check applies to every interstitial position, including scenes in
            // intervalExcludeScenes, and refuses an interstitial that comes too soon after the
            // last app-open ad.
            if (lastAppOpenTime > 0) {
                long interval = RemoteConfig.getInstance().getLong(RemoteConfig.getInstance()
                        .getKey("", "InterstitialIntervalBetweenAppOpen"), 0);
                if (interval > 0) {
                    long period = SystemClock.elapsedRealtime() - lastAppOpenTime;
                    if (period > 0 && period < interval) {
                        log.debug("In interstitial and AppOpen interval. Interval: " +
                                interval + ", Period: " + period);
                        limitedByAppOpenInterval = true;
                    }
                }
            }

            if (limitedByAppOpenInterval) {
                return false;
            }
        }

        return true;
    }

    /**
     * The message carries a network name and credential text; AdEventReporter puts the ILRD user
     * segment in the credential part and passes the exception to ErrorReporter.
     */
    public static class NetworkCredentialException extends Exception {
        public NetworkCredentialException(String networkName, String placementId) {
            super("Network Name: " + networkName + ", " + "Credential: " + placementId);
        }
    }
}
