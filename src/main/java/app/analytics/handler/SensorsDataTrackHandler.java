/*
 * Connects the app to the Sensors Data SDK. initialize starts the SDK with a collector endpoint
 * and source channel, applies an optional distinct id, writes upgrade and fresh-install profile
 * values, registers super properties for region, language and app version, and then reports the
 * app install with the advertising id. That id is cached in the dc_sensors_data_profile
 * preferences so later launches send it without a lookup. trackEvent converts the parameter map
 * into a JSONObject and tracks it.
 */
package app.analytics.handler;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import app.common.Logger;
import app.ads.config.ApplicationProvider;
import app.ads.config.NoOpConfig;
import app.ads.director.DialogStateMapper;
import app.billing.ChannelHelper;
import app.foregroundservice.ActivityNavigator;
import app.util.AppUsageUtils;
import app.util.ArgBuilder;
import app.context.LocaleUtil;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SensorsDataTrackHandler extends BasePageTracker {
    public static final Logger logger = new Logger("SensorsDataTrackHandler");
    /**
     * Read only inside initialize, so a different host must be assigned before it runs.
     */
    public String host = "collector.example";
    public final String sourceChannel;
    /**
     * Applied with identify during initialize when non-empty, so it must be set before that call.
     */
    public String distinctId = null;
    /**
     * initialize casts this to ApplicationProvider to read its application and index, so any other
     * implementation throws ClassCastException there; null skips the upgrade and fresh-install
     * values.
     */
    public SourceProvider sourceProvider;
    /**
     * Only its nullness matters: non-null starts an advertising id lookup, null reports the
     * install with no id.
     */
    public AdProvider adProvider;

    /**
     * sourceChannel is derived from ChannelHelper's default channel, mapped through
     * DialogStateMapper.
     */
    public SensorsDataTrackHandler(@NonNull String sourceChannelName, @NonNull SourceProvider sourceProvider) {
        this.sourceProvider = sourceProvider;
        this.sourceChannel = DialogStateMapper.getChannelName(ChannelHelper.findDefaultChannel());
        this.adProvider = NoOpConfig.INSTANCE;
    }

    @Override
    public void initialize(Application application) {

        // The endpoint is built from host and a fixed project name.
        String string = ArgBuilder.appendThree(ArgBuilder.builder("https://"), this.host, "/sa?project=", "photoai");

        logger.debug("url: " + string);
        SAConfigOptions configOptions = new SAConfigOptions(string);
        configOptions.setAutoTrackEventType(15);
        configOptions.setSourceChannels(sourceChannel);

        // Every sharedInstance() call below comes after this start call.
        SensorsDataAPI.startWithConfigOptions(application, configOptions);
        if (!TextUtils.isEmpty(distinctId)) {
            SensorsDataAPI.sharedInstance().identify(distinctId);
        }
        // These stay false and 0 when sourceProvider is null, so neither the profile values nor
        // the matching super properties are set.
        boolean isUpgraded = false;
        int freshVc = 0;
        if (this.sourceProvider != null) {
            // Mode 0 is Context.MODE_PRIVATE.
            SharedPreferences preferences = ((ApplicationProvider) this.sourceProvider).application.getSharedPreferences("main", 0);

            isUpgraded = preferences == null ? false : preferences.getBoolean("is_sensors_data_track_upgraded", false);
            freshVc = ((ApplicationProvider) this.sourceProvider).index;
            if (isUpgraded) {
                SensorsDataAPI.sharedInstance().profileSetOnce("is_track_upgraded_user", Boolean.TRUE);
            }
            // Only a positive index counts as a fresh-install version code; profileSetOnce keeps
            // any value the profile already holds.
            if (freshVc > 0) {
                SensorsDataAPI.sharedInstance().profileSetOnce("fresh_install_version_code", Integer.valueOf(freshVc));
            }
        }

        JSONObject properties = new JSONObject();
        try {
            // Super properties go with every later event. For an en_US locale, $language becomes
            // "en-US" and $base_language "en"; a missing app version reports 0.
            properties.put("$region", ActivityNavigator.getRegion(application));
            String language = LocaleUtil.getLocale().getLanguage();
            properties.put("$language", language + "-" + LocaleUtil.getLocale().getCountry());
            properties.put("$base_language", language);

            ActivityNavigator.AppVersion appVersion = ActivityNavigator.getAppVersion(application, application.getPackageName());
            properties.put("$app_version_code", appVersion != null ? appVersion.versionCode : 0);
            if (isUpgraded) {
                properties.put("$is_track_upgraded_user", true);
            }
            if (freshVc > 0) {
                properties.put("$fresh_install_version_code", freshVc);
            }
        } catch (JSONException e) {
            // A JSONException stops filling properties, but what was added before it is still
            // registered below.
            logger.error(null, e);
        }
        SensorsDataAPI.sharedInstance().registerSuperProperties(properties);

        SharedPreferences preferences = application.getSharedPreferences("dc_sensors_data_profile", 0);
        String savedGAID = preferences == null ? null : preferences.getString("saved_gaid", null);
        // Once an id is saved, later calls skip the lookup and the thread.
        if (TextUtils.isEmpty(savedGAID)) {
            final AdProvider adProvider = this.adProvider;
            final Context appContext = application.getApplicationContext();
            if (adProvider != null) {
                // The advertising id lookup blocks, so it runs off the calling thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Logger adIdLogger = AppUsageUtils.logger;
                        AdvertisingIdClient.Info advertisingIdInfo;
                        try {
                            advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(appContext);
                        } catch (Exception e) {
                            // Any failure in the lookup is logged and treated as an empty id.
                            adIdLogger.error(null, e);
                            advertisingIdInfo = null;
                        }
                        String gaid;
                        if (advertisingIdInfo != null) {
                            gaid = advertisingIdInfo.getId();
                        } else {
                            gaid = "";
                        }
                        try {
                            JSONObject identify = new JSONObject();
                            // An empty id still reports the install with an empty JSON object but
                            // saves nothing, so the next initialize tries the lookup again.
                            if (!TextUtils.isEmpty(gaid)) {
                                identify.put("", gaid);

                                logger.debug("SensorsData set $gaid: " + gaid);

                                Context context = appContext;
                                // Written through ProfileStore, whose prefs name matches the one
                                // read above; a null editor leaves the id uncached.
                                SharedPreferences.Editor profileEditor = ProfileStore.profileStore.getEditor(context);
                                if (profileEditor != null) {
                                    profileEditor.putString("saved_gaid", gaid);
                                    profileEditor.apply();
                                }
                            }
                            SensorsDataAPI.sharedInstance().trackAppInstall(identify);
                        } catch (JSONException e) {
                            logger.error(null, e);
                        }
                    }
                }).start();
            } else {
                // With no ad provider the install is reported without an identify object and
                // nothing is cached.
                SensorsDataAPI.sharedInstance().trackAppInstall();
            }
        } else {
            try {
                JSONObject identify = new JSONObject();
                // The cached id is placed in the identify object the same way the lookup thread
                // does.
                identify.put("", savedGAID);
                SensorsDataAPI.sharedInstance().trackAppInstall(identify);
            } catch (JSONException e) {
                logger.error(null, e);
            }
        }
        // When the lookup thread is running, its install report may come after this log line.
        logger.debug(ArgBuilder.builder("Custom UserIdentifyId: ").append(SensorsDataAPI.sharedInstance().getDistinctId()).toString());
    }

    @Override
    public void trackEvent(String eventId, Map<String, Object> parameters) {
        JSONObject properties = new JSONObject();
        try {
            // Null or empty parameters still track the event, with an empty properties object.
            if (parameters != null && parameters.size() != 0) {
                for (Map.Entry<String, Object> entry : parameters.entrySet()) {
                    Object value = entry.getValue();
                    // Only Integer, Boolean, Float, Double, Long and String values are kept.
                    // JSONObject.put throws for a NaN or infinite number, and then the catch logs
                    // it and the event is not tracked at all.
                    if (value instanceof Integer) {
                        properties.put(entry.getKey(), ((Integer) value).intValue());
                    } else if (value instanceof Boolean) {
                        properties.put(entry.getKey(), ((Boolean) value).booleanValue());
                    } else if (value instanceof Float) {
                        properties.put(entry.getKey(), ((Float) value).floatValue());
                    } else if (value instanceof Double) {
                        properties.put(entry.getKey(), ((Double) value).doubleValue());
                    } else if (value instanceof Long) {
                        properties.put(entry.getKey(), ((Long) value).longValue());
                    } else if (value instanceof String) {
                        properties.put(entry.getKey(), (String) value);
                    }
                }
            }
            SensorsDataAPI.sharedInstance().track(eventId, properties);
        } catch (JSONException e) {
            logger.error(null, e);
        }
    }

    /**
     * Empty type; initialize casts it to ApplicationProvider.
     */
    public interface SourceProvider {

    }

    /**
     * Empty type; initialize only checks it for null.
     */
    public interface AdProvider {

    }
}
