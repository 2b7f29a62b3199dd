/*
 * Sets up the application process in two stages. attachBaseContext installs MultiDex and fills
 * Logger.tagMap with one tag string per class. onCreate then sets up logging, the analytics
 * handlers, the default EventBus and TrackIdManager in every process. Only in the process whose
 * name equals the package name does it go on to licensing, version-change listeners, remote config
 * with XML defaults, install-source recording, Adjust, activity tracking, a heartbeat timer and
 * feedback settings. Most of the shared state lives in static fields of other classes, such as
 * Logger, RemoteConfigManager, LicenseManager, HeartbeatManager and AdTracker.
 */
package welmero.photoeditor.photoai.application;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.LogLevel;
import com.android.installreferrer.api.InstallReferrerClient;
import com.elvishew.xlog.LogConfiguration;
import com.elvishew.xlog.XLog;
import com.elvishew.xlog.flattener.PatternFlattener;
import com.elvishew.xlog.printer.AndroidPrinter;
import com.elvishew.xlog.printer.Printer;
import com.elvishew.xlog.printer.file.FilePrinter;
import com.elvishew.xlog.printer.file.backup.FileSizeBackupStrategy2;
import com.elvishew.xlog.printer.file.clean.FileLastModifiedCleanStrategy;
import com.elvishew.xlog.printer.file.naming.ChangelessFileNameGenerator;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.welvelix.common.runtimepermissionguide.ui.RuntimePermissionGuideActivity;
import com.welvelix.common.runtimepermissionguide.ui.RuntimePermissionRequestActivity;

import ads.admob.AdmobAdsProvider;
import app.ads.director.DialogStateMapper;
import app.ads.core.AdManager;
import ads.max.provider.MaxAdsProvider;
import ads.max.provider.MaxBannerAdProvider;
import ads.max.provider.MaxInterstitialAdProvider;
import ads.max.provider.MaxNativeAdProvider;
import app.ads.core.AdPresenter;
import core.common.app.BaseApplication;
import core.common.app.HeartbeatManager;
import core.common.app.HeartbeatTask;
import core.common.app.LogSettings;
import app.common.Logger;
import core.common.app.ServiceConfig;
import core.common.app.SessionManager;
import app.UserIdProvider;
import core.common.app.config.ConfigFetchCompleteListener;
import core.common.app.config.ConfigLoader;
import core.common.app.config.ConfigParams;
import core.common.app.config.ConfigRefreshTask;
import core.common.app.config.ConfigSource;
import core.common.app.config.ConfigSync;
import core.common.app.config.InstallReferrerListener;
import core.common.app.config.InstallSourceHelper;
import app.config.RemoteConfig;
import core.common.app.config.RemoteConfigManager;
import core.common.app.config.RemoteLogs;
import app.foregroundservice.ActivityNavigator;
import core.common.app.helper.ForegroundHelper;
import core.common.app.helper.SettingsHelper;
import app.foregroundservice.StringUtils;
import app.analytics.EasyTracker;
import app.analytics.FirstOpenTask;
import app.analytics.handler.FacebookTrackHandler;
import app.analytics.handler.FirebaseTrackHandler;
import app.analytics.handler.SensorsDataTrackHandler;
import app.analytics.handler.TrackHandler;
import app.tip.strategy.TipStrategyGeneric;
import app.tip.strategy.TipStrategyPropBased;
import core.common.app.view.dialog.ProgressDialogHelper;
import feedback.model.FeedbackConfig;
import license.LicenseManager;
import license.LicenseManager2;
import core.common.license.api.StoreConfig;
import app.eventbus.index.SubscriberIndex;
import app.ads.dialog.AdTracker;
import app.ads.dialog.RewardedAdHelper;
import app.billing.ChannelHelper;
import app.log.LogDirectory;
import app.storage.prefs.PrefStore;
import ai.request.TaskStatusPoller;
import app.track.TrackIdManager;
import studio.photo.ai.common.track.TrackLifecycleCallbacks;
import app.util.AppUsageUtils;
import app.util.BitmapEncoder;
import app.util.LoggerHolder;
import app.ads.config.ApplicationProvider;
import app.ads.config.ApplicationSettingsProvider;
import app.ads.config.DefaultAdConfig;
import app.ads.init.AppInitializer;
import app.ads.init.AppLifecycleListener;
import app.ads.init.VersionUpgradeListener;
import app.filter.FilterJsonParser;
import app.avatar.result.AvatarPhotoFragment;
import app.avatar.result.ProFragment;
import app.ui.dialog2.LoadingFragment;
import app.ui.dialog2.LuckyRewardDialog;
import app.editor.dialogs.AnimateSaveResultFragment;
import app.editor.dialogs.EditProgressDialog;
import app.editor.dialogs.EditProgressDialog2;
import app.editor.dialogs.ProTrialDialog;
import app.editor.dialogs.RemoveFragment;
import app.editor.dialogs.SaveResultDialogFragment;
import app.editor.dialogs.SubscribeSuccessFragment;
import app.util.init.InstallDaysUtil;
import app.util.init.LoggerInit;

import d.j.d.a0.r;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusBuilder;
import org.greenrobot.eventbus.EventBusException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

import photo.enhancer.ai.avatar.removal.cutout.retouch.R;

import welmero.photoeditor.photoai.ads.CommonRewardVideoActivity;
import welmero.photoeditor.photoai.ads.InsideLandingActivity;
import welmero.photoeditor.photoai.ads.RewardedVideoActivity;
import welmero.photoeditor.photoai.main.pro.promotion.activity.ProPromotionActivity;
import welmero.photoeditor.photoai.main.ui.activity.EditAnimateActivity;
import welmero.photoeditor.photoai.main.ui.activity.EditBaseActivity;
import welmero.photoeditor.photoai.main.ui.activity.EditRemoveActivity;
import welmero.photoeditor.photoai.main.ui.activity.LandingActivity;
import welmero.photoeditor.photoai.main.ui.activity.PrivacyPolicyActivity;
import welmero.photoeditor.photoai.main.ui.activity.ProLicenseUpgradeActivity;
import welmero.photoeditor.photoai.main.ui.avatar.activity.AiAvatarActivity;
import welmero.photoeditor.photoai.main.ui.avatar.persenter.EditAiAvatarPresenter;
import welmero.photoeditor.photoai.main.ui.avatar.service.AiAvatarForegroundService;
import welmero.photoeditor.photoai.main.ui.developer.DeveloperBasicActivity;
import welmero.photoeditor.photoai.main.ui.presenter.EditBasePresenter;
import welmero.photoeditor.photoai.main.ui.view.effectView.BitmapLayerView;

public class MainApplication extends BaseApplication {


    /**
     * Assigned as the first step of onCreate, after super.onCreate. It is volatile so that other
     * threads see the assignment once it is made; before onCreate runs it is null.
     */
    public static volatile MainApplication instance;

    /**
     * Created only in the main process. It holds the listeners in the order they were added, and
     * every fresh-install or upgrade notification walks it in that order.
     */
    public List<AppLifecycleListener> modules;

    /**
     * An empty anonymous implementation. onCreate checks it for null and then stores it as
     * FeedbackConfig.initParamsCallback before marking the feedback settings initialized.
     */
    public final FeedbackConfig.ConfigSection initCallback = new FeedbackConfig.ConfigSection() {

    };

    /**
     * Built once for each application instance. onCreate publishes it to the static
     * LicenseManager.paramsCallback, so the licensing code reaches this application through it.
     */
    public final LicenseManager.ParamsCallback paramsCallback = new ApplicationHolder(this);

    /**
     * The application's parameters for the licensing library, with the application itself.
     */
    public static class ApplicationHolder implements LicenseManager.ParamsCallback {
        public final MainApplication mainApplication;

        public ApplicationHolder(MainApplication mainApplication) {
            // Keeps a reference to the application, which lives as long as the process.
            this.mainApplication = mainApplication;
        }
    }

    @Override
    public void attachBaseContext(Context base) {
        // The base context must be attached before MultiDex.install can read the APK and add the
        // secondary dex files. Every class used later in this method and in onCreate depends on
        // that.
        super.attachBaseContext(base);
        // Called before any tag registration, because the classes used as map keys below may sit
        // in secondary dex files.
        MultiDex.install(this);
        // Logger.tagMap is keyed by Class object, and each class gets its own fixed hex string.
        // The map is filled here, before onCreate, so it is ready before the rest of startup runs.
        Map tagMap = Logger.tagMap;
        tagMap.put(SessionManager.class, "3307060A342404061C070826131F041C");
        tagMap.put(ServiceConfig.class, "33071D013E0326080003303E141D142A17013C1202081D");
        tagMap.put(ForegroundHelper.class, "210603010A131F0B1C");
        tagMap.put(SettingsHelper.class, "37060103");
        tagMap.put(StringUtils.class, "341B1D0D31002313060317");
        tagMap.put(TipStrategyPropBased.class, "2A061A0D0F02040A061C17360818321B0608");
        tagMap.put(TipStrategyGeneric.class, "3106190B0F02040A061C17360818321B0608");
        tagMap.put(ProgressDialogHelper.class, "351A0110360A13370A1D093614050E00012C3A0B06021D");
        tagMap.put(RuntimePermissionGuideActivity.class, "351A0110360A13370A1D093614050E0001232A0E12022E0C1036111F1316");
        tagMap.put(RuntimePermissionRequestActivity.class, "351A0110360A13370A1D093614050E0001363A1603021C1B253C131F11061B1D");
        tagMap.put(AdTracker.class, "260B3C073A0913331D0E07340204");
        tagMap.put(CommonRewardVideoActivity.class, "2400020930092402180E163B311F030A00253C131F11061B1D");
        tagMap.put(InsideLandingActivity.class, "2E011C0D3B023A06010B0D310037041B061236130F");
        tagMap.put(RewardedVideoActivity.class, "350A18052D0313033906003A0837041B061236130F");
        tagMap.put(RewardedAdHelper.class, "350A18052D0313033906003A083E02031F012D");
        tagMap.put(AppInitializer.class, "260B1C252F173202030A033E1313");
        tagMap.put(TaskStatusPoller.class, "261C160A3C3603021D16303E141D350A1E113A1402240A01103A15");
        tagMap.put(TrackIdManager.class, "331D0E07342A17090E08012D");
        tagMap.put(BitmapEncoder.class, "2E020E033A32020E031C");
        tagMap.put(AppUsageUtils.class, "372C3A10360B05");
        tagMap.put(LoggerHolder.class, "32063A10360B05");
        tagMap.put(FilterJsonParser.class, "210603103A153E02031F012D");
        tagMap.put(ProPromotionActivity.class, "371D00342D081B081B060B3126151306190D2B1E");
        tagMap.put(InstallDaysUtil.class, "220B06100A131F0B1C");
        tagMap.put(LoggerInit.class, "210A1C103611170B3A1B0D3314");
        tagMap.put(EditAnimateActivity.class, "220B06101E091F0A0E1B011E04020E19061026");
        tagMap.put(EditBaseActivity.class, "220B06101D0605022E0C1036111F1316");
        tagMap.put(EditRemoveActivity.class, "220B06100D021B08190A253C131F11061B1D");
        tagMap.put(LandingActivity.class, "2B0E0100360911260C1B0D290E021E");
        tagMap.put(PrivacyPolicyActivity.class, "371D06123E040F3700030D3C1E37041B061236130F");
        tagMap.put(ProLicenseUpgradeActivity.class, "371D0028360413091C0A312F0004060B0A253C131F11061B1D");
        tagMap.put(AiAvatarActivity.class, "26062E123E1317152E0C1036111F1316");
        tagMap.put(ProFragment.class, "26190E103E1526150029163E001B02011B");
        tagMap.put(AvatarPhotoFragment.class, "26190E103E152502030A072B371E081B00222D06110A0A0110");
        tagMap.put(EditAiAvatarPresenter.class, "220B06101E0E37110E1B052D3704021C0A0A2B0204");
        tagMap.put(AiAvatarForegroundService.class, "26062E123E1317152900163A0004081A01000C020411060C01");
        tagMap.put(DeveloperBasicActivity.class, "230A1901330806021D2D052C0E15260C1B0D290E021E");
        tagMap.put(LuckyRewardDialog.class, "2B1A0C0F263513100E1D001B0E170B0008222D06110A0A0110");
        tagMap.put(LoadingFragment.class, "340E19010E121F132B0605330811211D0E0332021813");
        tagMap.put(AnimateSaveResultFragment.class, "260106093E1313340E19010D020512031B222D06110A0A0110");
        tagMap.put(EditProgressDialog.class, "220B06101E091F0A0E1B010F1519040A1C17360911211D0E0332021813");
        tagMap.put(EditProgressDialog2.class, "220B06100F1519040A1C17360911211D0E0332021813");
        tagMap.put(RemoveFragment.class, "220B06100D021B08190A222D06110A0A0110");
        tagMap.put(ProTrialDialog.class, "221706100F151923060E08300030150E08093A0902");
        tagMap.put(SaveResultDialogFragment.class, "340E19010D020512031B222D06110A0A0110");
        tagMap.put(SubscribeSuccessFragment.class, "341A0D173C151F050A3C113C0413141C2B0D3E0B1900291D05380A13091B");
        tagMap.put(EditBasePresenter.class, "220B06100D021B08190A342D020502011B012D");
        tagMap.put(BitmapLayerView.class, "25061B093E173A06160A16090E1310");
        tagMap.put(AdManager.class, "260B1C");
        tagMap.put(MaxAdsProvider.class, "2A0E17253B2A1303060E10360818");
        tagMap.put(AdmobAdsProvider.class, "260B020B3D26122A0A0B0D3E131F0801");
        tagMap.put(AdPresenter.class, "263D2021290218132B0A083A0017130A");
        tagMap.put(MaxAdsProvider.class, "2E233D200D0206081D1B012D");
        tagMap.put(MaxInterstitialAdProvider.class, "330E0607370E45230A030138060202");
        tagMap.put(MaxNativeAdProvider.class, "330E0607370E42230A030138060202");
        tagMap.put(MaxBannerAdProvider.class, "330E0607370E43230A030138060202");
    }

    @Override
    public void onCreate() {
        // The base class's onCreate has to finish before this class sets its own state and
        // configures libraries.
        super.onCreate();
        instance = this;

        // The directory is resolved before logging is configured, because the file printer below
        // writes into it.
        String logDir = LogDirectory.getLogDir(this);
        String logPrefix = Logger.prefix;
        // Stays false, so Logger.debugMode is always off here, whatever the stored debug flag
        // says.
        boolean mIsDebugMode = false;
        Logger.defaultTag = "PhotoLight";
        Logger.enabled = true;        Logger.debugMode = mIsDebugMode;
        // Minimum level 0, with the XLog level converted by LogSettings from the same 0, so
        // nothing is filtered at this stage; the setLevel call further down then sets the level.
        Logger.minLevel = 0;
        Logger.enabled = true;
        if (Logger.enabled) {
            // Console printer plus a rolling file printer in the log directory
            LogConfiguration.Builder logConfigBuilder = new LogConfiguration.Builder();
            logConfigBuilder.logLevel(LogSettings.toLogLevel(0));
            logConfigBuilder.tag("PhotoLight");
            LogConfiguration logConfig = logConfigBuilder.build();
            // Exactly two printers, one for the console and one for the file.
            Printer[] printers = new Printer[2];
            printers[0] = new AndroidPrinter();
            FilePrinter.Builder filePrinterBuilder = new FilePrinter.Builder(logDir);
            // A fixed file name, so every entry goes to the same log.txt until the backup strategy
            // rotates it.
            filePrinterBuilder.fileNameGenerator(new ChangelessFileNameGenerator("log.txt"));
            filePrinterBuilder.flattener(new PatternFlattener("{d} {l}/{t}: {m}"));
            // 5242880 bytes is 5 × 1024 × 1024, so the file rotates at 5 MiB and up to 20 backup
            // files are kept.
            filePrinterBuilder.backupStrategy(new FileSizeBackupStrategy2(5242880L, 20));
            // 31449600000 ms divided by 86400000 ms per day is 364 days. Log files last modified
            // longer ago than that are deleted.
            filePrinterBuilder.cleanStrategy(new FileLastModifiedCleanStrategy(31449600000L));
            printers[1] = filePrinterBuilder.build();
            XLog.init(logConfig, printers);
        }
        // The value is the negation of PrefStore's stored debug flag. When the flag is off the
        // level becomes 4, and when it is on the level becomes 1.
        boolean firstOpenedApp = !PrefStore.getDebugEnabled(this);
        if (firstOpenedApp) {
            Logger.setLevel(4);
        } else {
            Logger.setLevel(1);
        }

        FirebaseTrackHandler firebaseTrackHandler = new FirebaseTrackHandler(this);
        // Firebase and Facebook handlers are always in the list, so the list reaches the tracker
        // with at least these two.
        FacebookTrackHandler facebookTrackHandler = new FacebookTrackHandler(this, "YOUR_FACEBOOK_APP_ID", null);
        List<TrackHandler> trackHandlers = new ArrayList<>();
        trackHandlers.add(firebaseTrackHandler);
        trackHandlers.add(facebookTrackHandler);
        SharedPreferences sensorsPreferences = getSharedPreferences("main", 0);
        // The SensorsDataTrackHandler is added only when the "main" preferences hold
        // is_sensors_data_track_enabled set to true. A missing key counts as false.
        if (sensorsPreferences != null && sensorsPreferences.getBoolean("is_sensors_data_track_enabled", false)) {
            SharedPreferences upgradePreferences = getSharedPreferences("main", 0);
            // The upgrade check runs only while is_sensors_data_track_upgraded is still false or
            // the preferences are unavailable.
            if (upgradePreferences == null || !upgradePreferences.getBoolean("is_sensors_data_track_upgraded", false)) {
                int oldInstalledVersion = PrefStore.getFirstInstallVersionCode(this);
                int lastVersion = PrefStore.getLastVersionCode(this);
                // When no last version code is stored (below 1), the first installed version code
                // takes its place. For example, a last value of 0 and a first-install value of
                // 1500 gives 1500.
                if (lastVersion < 1 && oldInstalledVersion > 1) {
                    lastVersion = oldInstalledVersion;
                }

                // Only versions strictly between 1 and 2156 set the upgraded flag. Continuing the
                // example, 1500 sets it, while 2156 or 1 do not.
                if (lastVersion > 1 && lastVersion < 2156) {
                    PrefStore.setSensorsDataTrackUpgraded(this, true);
                }
            }

            int firstInstalledVersion = PrefStore.getFirstInstallVersionCode(this);
            // A stored first-install version below 1 falls back to 1218, the same code this file
            // passes as the current version to the lifecycle listeners.
            if (firstInstalledVersion < 1) {
                firstInstalledVersion = 1218;
            } else {
                firstInstalledVersion = PrefStore.getFirstInstallVersionCode(this);
            }

            // The ApplicationProvider receives the application twice, together with the resolved
            // first-install version. The handler's host and distinct id are set on it before it
            // joins the list.
            SensorsDataTrackHandler sensorsDataTrackHandler = new SensorsDataTrackHandler("photoai", new ApplicationProvider(this, this, firstInstalledVersion));
            sensorsDataTrackHandler.host = "track.example";
            sensorsDataTrackHandler.distinctId = UserIdProvider.getUserId(this);
            trackHandlers.add(sensorsDataTrackHandler);
        }

        if (trackHandlers.size() <= 0) {
            EasyTracker.logger.warn("Please add at least one TrackHandler", null);
        }
        // EasyTracker is a singleton. Its application field is set before the loop because the
        // handlers are initialized with that field.
        EasyTracker easyTracker = EasyTracker.getInstance();
        easyTracker.application = this;
        Iterator<TrackHandler> trackHandlerIterator = trackHandlers.iterator();
        while (trackHandlerIterator.hasNext()) {
            TrackHandler trackHandler = trackHandlerIterator.next();
            // A handler is initialized only when it is first added to extraHandlers, so running
            // this again with the same handler neither initializes it twice nor duplicates it in
            // any of the three lists.
            if (!easyTracker.extraHandlers.contains(trackHandler)) {
                trackHandler.initialize(easyTracker.application);
                easyTracker.extraHandlers.add(trackHandler);
            }

            if (!easyTracker.handlers.contains(trackHandler)) {
                easyTracker.handlers.add(trackHandler);
            }

            if (!easyTracker.eventHandlers.contains(trackHandler)) {
                easyTracker.eventHandlers.add(trackHandler);
            }
        }

        // Tracking is switched on only after every handler has been registered.
        easyTracker.trackingEnabled = true;
        // The first-open event is posted to the current thread's looper 2000 ms later, and only
        // when the "th_easytracker" preferences do not yet record has_send_first_open_event as
        // true.
        if (!easyTracker.startupTasks.tracker.application.getSharedPreferences("th_easytracker", 0).getBoolean("has_send_first_open_event", false)) {
            (new Handler()).postDelayed(new FirstOpenTask(easyTracker), 2000L);
        }
        try {
            EventBusBuilder eventBusBuilder = EventBus.builder();
            // Events posted with no subscriber are not logged.
            eventBusBuilder.logNoSubscriberMessages(false);
            // Uses the SubscriberIndex built at compile time, so EventBus can find subscriber
            // methods without searching by reflection.
            eventBusBuilder.addIndex(new SubscriberIndex());
            eventBusBuilder.installDefaultEventBus();
        } catch (EventBusException error) { // thrown when a default instance already exists
            Log.e(MainApplication.class.getSimpleName(), "Fail to initWhiteList EventBus", error);
        }
        // Runs in every process, before the process check, so TrackIdManager is always
        // initialized.
        TrackIdManager.getInstance().init(this);
        // The remaining setup runs only when the current process name equals the package name,
        // which keeps secondary processes from repeating licensing, remote config, timers and SDK
        // startup.
        if (getPackageName().equals(ActivityNavigator.getProcessName(this))) {

            TrackIdManager.getInstance().init(this);

            LicenseManager2.getInstance(this);
            LicenseManager.ParamsCallback licenseCallback = this.paramsCallback;
            // A null callback is rejected with IllegalArgumentException before it is stored in the
            // static LicenseManager.paramsCallback.
            if (licenseCallback == null) {
                throw new IllegalArgumentException("InitParamsCallback shouldn't be null");
            }
            LicenseManager.paramsCallback = licenseCallback;
            StoreConfig.getInstance(this).storeHost = "store.example";

            // The listeners run in list order: VersionUpgradeListener, then AppInitializer. Each
            // receives onAppCreate before any install or upgrade notification.
            modules = new ArrayList<>();
            modules.add(new VersionUpgradeListener());

            modules.add(new AppInitializer());
            for (AppLifecycleListener module : modules) {
                module.onAppCreate(this);
            }
            SharedPreferences versionPreferences = getSharedPreferences("main", 0);
            // A missing key or missing preferences gives 0, which counts as a fresh install.
            int lastVersionCode = versionPreferences == null ? 0 : versionPreferences.getInt("version_code", 0);
            // On a fresh install every listener gets onFreshInstall with 1218, and 1218 is then
            // saved as the version code, so the next launch takes the other branch.
            if (lastVersionCode <= 0) {
                Logger usageLogger = AppUsageUtils.logger;
                for (AppLifecycleListener module : modules) {
                    module.onFreshInstall(this, 1218);
                }
                PrefStore.setVersionCode(this, 1218);
            } else {
                SharedPreferences oldVersionPreferences = getSharedPreferences("main", 0);
                int oldVersionCode;
                if (oldVersionPreferences == null) {
                    oldVersionCode = 0;
                } else {
                    oldVersionCode = oldVersionPreferences.getInt("version_code", 0);
                }
                Logger usageLogger = AppUsageUtils.logger;
                // Upgrade listeners are notified only when the stored code is below 1218. For
                // example, a stored 1100 triggers onVersionUpgrade(this, 1100, 1218), while a
                // stored 1218 triggers nothing.
                if (1218 > oldVersionCode) {
                    for (AppLifecycleListener module : modules) {
                        module.onVersionUpgrade(this, oldVersionCode, 1218);
                    }
                }
            }


            SharedPreferences randomNumberPreferences = getSharedPreferences("main", 0);
            // Defaults to -1 when no user_random_number is stored or the preferences are missing.
            int randomNumber = randomNumberPreferences == null ? -1 : randomNumberPreferences.getInt("user_random_number", -1);
            String region = AppUsageUtils.getRegion(this);
            String defaultGp = DialogStateMapper.getChannelName(ChannelHelper.findDefaultChannel());
            String userChannel = DialogStateMapper.getChannelName(ChannelHelper.getInitialChannel(this));
            long installTime = PrefStore.getInstallTime(this);
            int firstInstallVersionCode = PrefStore.getFirstInstallVersionCode(this);
            // Set to true before the config is built, so the immediate apply further down depends
            // only on the com_VersionId check.
            RemoteConfigManager.checkRemoteVersion = true;
            // Gathers the user's random number, region, default and initial channel names, install
            // time and first-install version code into the parameters used when loading config.
            ConfigParams configParams = new ConfigParams(randomNumber, region, defaultGp, userChannel, installTime, firstInstallVersionCode);

            ConfigSource configSource = new ConfigSource(DefaultAdConfig.INSTANCE);
            ConfigLoader configLoader = new ConfigLoader(RemoteConfig.getInstance(), configParams, new ApplicationSettingsProvider(this));
            ConfigSync configSync = new ConfigSync(configSource, configLoader);
            // The ConfigSync pairs the built-in defaults from DefaultAdConfig.INSTANCE with the
            // ConfigLoader. It is stored as RemoteConfigManager.configHandler, which the apply
            // step below reads back.
            RemoteConfigManager.configHandler = configSync;

            d.j.d.h_2 firebaseApp = d.j.d.h_2.b();
            firebaseApp.a();
            if ((RemoteConfigManager.firebaseRemoteConfig = firebaseApp.g.a(r.class).b("firebase")) != null) {
                d.j.d.a0.p_2.b_2 settingsBuilder = new d.j.d.a0.p_2.b_2();
                settingsBuilder.c(1L);
                settingsBuilder.b(10L);
                d.j.d.a0.p_2 settings = settingsBuilder.a();
                d.j.d.a0.k_2 firebaseConfig = RemoteConfigManager.firebaseRemoteConfig;
                Tasks.call(firebaseConfig.c, new d.j.d.a0.a(firebaseConfig, settings));
            }
            d.j.d.a0.p_2.b_2 settingsBuilder = new d.j.d.a0.p_2.b_2();
            settingsBuilder.c(1L);
            settingsBuilder.b(10L);
            d.j.d.a0.p_2 settings = settingsBuilder.a();
            d.j.d.a0.k_2 firebaseConfig = RemoteConfigManager.firebaseRemoteConfig;
            Task settingsTask = Tasks.call(firebaseConfig.c, new d.j.d.a0.a(firebaseConfig, settings));
            // The defaults are read through the context held by the stored remote-config object,
            // so resources come from that context.
            d.j.d.a0.k_2 defaultsConfig = RemoteConfigManager.firebaseRemoteConfig;
            Context configContext = defaultsConfig.a;
            HashMap<String, String> defaults = new HashMap<>();
            // Read the key/value entries of the bundled defaults XML
            parseDefaults: {
                Exception parseError;
                XmlResourceParser parser = null;
                try {
                    Resources resources = configContext.getResources();
                    if (resources == null) {
                        Log.e("FirebaseRemoteConfig",
                                "Could not find the resources of the current context while trying to set defaults from an XML.");
                        break parseDefaults;
                    }
                    parser = resources.getXml(R.xml.firebase_remote_config_default);
                    int eventType = parser.getEventType();
                    String currentTag = null;
                    String key = null;
                    String value = null;
                    // Event types come from XmlPullParser: 1 is END_DOCUMENT, 2 START_TAG, 3
                    // END_TAG and 4 TEXT. The loop reads until the document ends.
                    for (; eventType != 1; eventType = parser.next()) {
                        if (eventType == 2) {
                            currentTag = parser.getName();
                        } else if (eventType == 3) {
                            // When an entry element closes, the pair is stored only if both key
                            // and value were seen. Both are then cleared, so a half-filled entry
                            // cannot pass its key or value on to the next one.
                            if (parser.getName().equals("entry")) {
                                if (key != null && value != null) {
                                    defaults.put(key, value);
                                } else {
                                    Log.w("FirebaseRemoteConfig",
                                            "An entry in the defaults XML has an invalid key and/or value tag.");
                                }
                                key = null;
                                value = null;
                            }
                            // Clearing the tag on every end tag means whitespace text between
                            // elements is not taken as a key or value.
                            currentTag = null;
                        } else if (eventType == 4 && currentTag != null) {
                            // Chooses the tag by its String hash, with an equals check to confirm.
                            // 106079 is "key".hashCode(): 107·31² + 101·31 + 121. The equals check
                            // on the other branch confirms 111972721 stands for "value".
                            int hashCode = currentTag.hashCode();
                            int tagIndex;
                            if (hashCode != 106079) {
                                if (hashCode == 111972721 && currentTag.equals("value")) {
                                    tagIndex = 1;
                                } else {
                                    tagIndex = -1;
                                }
                            } else if (currentTag.equals("key")) {
                                tagIndex = 0;
                            } else {
                                tagIndex = -1;
                            }
                            // Index 0 stores the text as the key and index 1 as the value. Text
                            // inside any other tag only produces a warning.
                            if (tagIndex != 0) {
                                if (tagIndex != 1) {
                                    Log.w("FirebaseRemoteConfig",
                                            "Encountered an unexpected tag while parsing the defaults XML.");
                                } else {
                                    value = parser.getText();
                                }
                            } else {
                                key = parser.getText();
                            }
                        }
                    }
                    // Leaving here on success skips the error log. The finally block still closes
                    // the parser.
                    break parseDefaults;
                } catch (XmlPullParserException xmlError) {
                    parseError = xmlError;
                } catch (IOException ioError) {
                    parseError = ioError;
                } finally {
                    // The parser is closed on every path, including parse errors. When resources
                    // was null, parser is still null and nothing is closed.
                    if (parser != null) {
                        parser.close();
                    }
                }
                // Reached only after an XmlPullParserException or IOException. Entries parsed
                // before the error stay in the map.
                Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", parseError);
            }
            Task defaultsTask;
            buildDefaults: {
                d.j.d.a0.s.k_2 defaultsContainer;
                try {
                    Date unusedDate = d.j.d.a0.s.k_2.a;
                    new JSONObject();
                    Date fetchDate = d.j.d.a0.s.k_2.a;
                    JSONArray emptyArray = new JSONArray();
                    JSONObject emptyObject = new JSONObject();
                    // The parsed key/value map becomes a JSONObject.
                    JSONObject defaultsJson = new JSONObject(defaults);
                    defaultsContainer = new d.j.d.a0.s.k_2(defaultsJson, fetchDate, emptyArray, emptyObject);
                } catch (JSONException jsonError) {
                    Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", jsonError);
                    // If the map cannot be turned into JSON, a task already completed with null
                    // takes its place, so the wait below still has two tasks.
                    defaultsTask = Tasks.forResult(null);
                    break buildDefaults;
                }
                defaultsTask = defaultsConfig.f.d(defaultsContainer).onSuccessTask(d.j.d.a0.c_2.a);
            }
            // Taken before the wait starts and handed to the completion listener, which gets the
            // moment the wait began.
            long elapsedRealtime = SystemClock.elapsedRealtime();
            // whenAllComplete fires after both tasks finish, whether they succeeded or failed, so
            // a failed defaults step does not block the listener.
            Tasks.whenAllComplete(settingsTask, defaultsTask).addOnCompleteListener(new ConfigFetchCompleteListener(elapsedRealtime));
            // Marked initialized right after the tasks are started; the flag does not wait for
            // them to complete.
            RemoteConfigManager.initialized = true;
            // Apply the config now unless a remote version id is still awaited
            if (!RemoteConfigManager.checkRemoteVersion
                    || RemoteConfigManager.firebaseRemoteConfig.h.f("com_VersionId").b == 2) {
                // configHandler was set to the ConfigSync a few steps earlier, so the cast holds.
                // configApplied is set only after apply returns.
                RemoteConfigManager.ConfigHandler configHandler = RemoteConfigManager.configHandler;
                if (configHandler != null) {
                    ((ConfigSync) configHandler).apply();
                    RemoteConfigManager.configApplied = true;
                }
            }
            // Refreshes once now. The Timer then repeats ConfigRefreshTask every 10800000 ms,
            // which is 3 hours, with the first run after the same 3 hours.
            RemoteConfigManager.refresh();
            new Timer().scheduleAtFixedRate(new ConfigRefreshTask(), 10800000L, 10800000L);

            Application application = d.j.b.f.e.k.y.d_4;
            Logger installLogger = RemoteLogs.logger;
            installLogger.debug("==> recordInstallSource");
            // A stored install source other than "unknown" is only logged. Otherwise an
            // InstallReferrerClient connects, and its listener receives the same client so it can
            // handle the result.
            if (!"unknown".equals(InstallSourceHelper.getInstallSource(application))) {
                installLogger.debug(new StringBuilder("Already record install source. Value: ").append(InstallSourceHelper.getInstallSource(application)).toString());
            } else {
                InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(application).build();
                referrerClient.startConnection(new InstallReferrerListener(application, referrerClient));
            }
            // Adjust is started after the install-source step and before activity tracking is
            // registered.
            comifiAdjustInitAndWork();
            // Registering here means activities created from now on in the main process are seen
            // by TrackLifecycleCallbacks.
            registerActivityLifecycleCallbacks(new TrackLifecycleCallbacks());
            // Double-checked locking on the class, so concurrent callers end up sharing one
            // HeartbeatManager.
            if (HeartbeatManager.instance == null) {
                synchronized (HeartbeatManager.class) {
                    if (HeartbeatManager.instance == null) {
                        HeartbeatManager.instance = new HeartbeatManager();
                    }
                }
            }
            HeartbeatManager heartbeatManager = HeartbeatManager.instance;
            // The timer is created only when none exists, so another pass through here never adds
            // a second schedule. The run count resets to 0 and the first HeartbeatTask runs at
            // once, then every 14400000 ms (4 hours).
            if (heartbeatManager.timer == null) {
                heartbeatManager.runCount = 0;
                (heartbeatManager.timer = new Timer()).scheduleAtFixedRate(new HeartbeatTask(heartbeatManager), 0L, 14400000L);
            }
            Logger adTrackerLogger = AdTracker.logger;
            // Records when ad tracking timing starts, measured on the elapsed-realtime clock so
            // that wall-clock changes do not affect it.
            AdTracker.startElapsedTime = SystemClock.elapsedRealtime();
            FeedbackConfig feedbackConfig = FeedbackConfig.getInstance(this);
            FeedbackConfig.ConfigSection feedbackCallback = this.initCallback;
            if (feedbackCallback == null) {
                throw new IllegalArgumentException("InitParamsCallback shouldn't be null");
            }
            feedbackConfig.initParamsCallback = feedbackCallback;
            // Set only after the callback is in place, so nothing sees the feedback settings as
            // initialized without a callback.
            feedbackConfig.initialized = true;
        }
    }

    /**
     * Always uses the production environment. Only the log level follows the stored debug flag:
     * DEBUG when it is on, WARN when it is off.
     */
    private void comifiAdjustInitAndWork() {
        boolean isDebug = PrefStore.getDebugEnabled(this);
        AdjustConfig adjustConfig;
        adjustConfig = new AdjustConfig(this, "YOUR_ADJUST_APP_TOKEN", AdjustConfig.ENVIRONMENT_PRODUCTION);
        adjustConfig.setLogLevel(isDebug ? LogLevel.DEBUG : LogLevel.WARN);
        // The dcid session parameter, holding the user id, is added before Adjust.onCreate is
        // called.
        Adjust.addSessionCallbackParameter("dcid", UserIdProvider.getUserId(this));
        Adjust.onCreate(adjustConfig);
    }

}
