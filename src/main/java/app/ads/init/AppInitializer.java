/*
 * Sets up the ad stack across the app's lifecycle. onAppCreate stores the context, gives
 * AdDirector a host and registers the revenue tracker. onRemoteConfigReady then picks a mediation
 * from the remote ad unit config, builds the AdManager presenters and starts loading.
 * onRemoteConfigRefreshed later swaps in new ad config only when the mediation is unchanged, and
 * AdDirector.lastScene carries the chosen mediation name between those two callbacks. A
 * main-thread EventBus subscriber reloads ads when the license state changes to unlicensed.
 */
package app.ads.init;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkRequest;
import android.os.SystemClock;
import android.text.TextUtils;

import com.velvotra.core.AdsAppStateController;
import com.facebook.ads.AudienceNetworkAds;

import ads.admob.AdmobProviderFactory;
import ads.max.provider.MaxProviderFactory;
import app.ads.core.ActivityCallback;
import app.ads.core.ActivityHolder;
import app.ads.core.AdPresenter;
import app.ads.core.AdPresenterFactory;
import app.ads.core.AdManager;
import app.ads.core.AdsConfig;
import app.ads.core.AppStateListener;
import app.ads.core.BackToFrontAppOpenAdController;
import app.ads.core.InitializedCallback;
import app.ads.core.NetworkAvailableCallback;
import app.ads.director.AdDirector;
import app.ads.director.AdEventReporter;
import app.ads.director.AdUnitIdsConfig;
import app.ads.director.BackToFrontAdGate;
import app.ads.director.TapjoyInvocationHandler;
import app.ads.revenue.AdRevenueRegistry;
import app.common.Logger;
import app.config.RemoteConfig;
import app.util.ArgBuilder;
import license.LicenseManager2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.Hashtable;

public class AppInitializer extends LifecycleAdapter {
    /**
     * Shared with AdRevenueTracker, which reads its logger from here.
     */
    public static final Logger LOG = Logger.forClass(AppInitializer.class);
    /**
     * Null until onAppCreate runs; the license subscriber ignores events until then.
     */
    public Context appContext;

    public AppInitializer() {
        // Registering in the constructor means license events can arrive before onAppCreate, which
        // is why the subscriber checks appContext first.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onAppCreate(Application application) {
        appContext = application;
        initAdDirector(application);
        initAdEventReportRegister();
    }

    @Override
    public void onRemoteConfigReady(Application application) {
        LOG.debug("==> onRemoteConfigReady");
        initAdsIfNeeded(application);
        // These list loads run on every ready call, even when initAdsIfNeeded does nothing because
        // AdManager is already initialized.
        AdDirector.loadAppOpenAdLists();
        AdDirector.loadDisabledScenes();
        AdDirector.loadIntervalExcludeScenes();
    }

    @Override
    public void onRemoteConfigRefreshed(Application application) {
        LOG.debug("==> onRemoteConfigRefreshed");
        AdUnitIdsConfig adUnitIdsConfig = AdDirector.loadAdUnitIdsConfig(application);
        // A null mediation counts as admob, the same default initAdsIfNeeded uses, so both sides
        // compare alike.
        String refreshedMediation = adUnitIdsConfig.mediation != null ? adUnitIdsConfig.mediation : "admob";
        // The presenters were built for the mediation chosen at init, so new ad units are applied
        // only when the refreshed mediation matches it, ignoring case. For example, init with max
        // and a refresh reporting admob leaves the old config in place. lastScene is null before
        // onRemoteConfigReady, so a refresh before it never updates the config.
        if (AdDirector.lastScene != null && AdDirector.lastScene.equalsIgnoreCase(refreshedMediation)) {
            AdManager.getInstance().config = AdDirector.buildAdRequest(adUnitIdsConfig);
        } else {
            AdDirector.log.warn("Mediation not equals with initMediation, cancel refresh ad config", null);
        }
        AdDirector.loadAppOpenAdLists();
        AdDirector.loadDisabledScenes();
        AdDirector.loadIntervalExcludeScenes();
    }

    private void initAdsIfNeeded(Application application) {
        Logger directorLog = AdDirector.log;
        // The whole setup runs only while AdManager does not report itself initialized; otherwise
        // the method does nothing.
        if (!AdManager.getInstance().initialized) {
            AdEventReporter eventReporter = new AdEventReporter(application);
            AdUnitIdsConfig adUnitIdsConfig = AdDirector.loadAdUnitIdsConfig(application);
            String mediation = adUnitIdsConfig.mediation;
            if (mediation == null) {
                mediation = "admob";
            }
            Logger log = AdDirector.log;
            ArgBuilder.appendAndLog("Mediation: ", mediation, log);
            // Remembered for onRemoteConfigRefreshed and for the exact admob check before the
            // Tapjoy setup below.
            AdDirector.lastScene = mediation;
            AdPresenterFactory presenterFactory;
            // Only max, in any letter case, selects the MAX factory; any other value, including
            // unknown ones, falls back to AdMob.
            if (mediation.equalsIgnoreCase("max")) {
                presenterFactory = new MaxProviderFactory();
                log.debug("Set Max as mediation");
            } else {
                presenterFactory = new AdmobProviderFactory();
                log.debug("Set Admob as mediation");
            }
            log.debug("Init with ad units: " + adUnitIdsConfig);
            AdManager adManager = AdManager.getInstance();
            AdsConfig adsConfig = AdDirector.buildAdRequest(adUnitIdsConfig);
            AdManager.LOG.info("==> initialize, " + adsConfig);
            // The config is stored before the presenter is created. The interstitial, rewarded,
            // native, banner, app-open presenters and the shower are all read from that presenter
            // afterwards.
            adManager.config = adsConfig;
            // createPresenter receives listenerDispatcher, and the event reporter is then added to
            // that dispatcher's listeners.
            AdPresenter presenter = adManager.presenter = presenterFactory.createPresenter(application, adManager.listenerDispatcher);
            adManager.listenerDispatcher.listeners.add(eventReporter);
            adManager.interstitialPresenter = presenter.getInterstitialPresenter();
            adManager.rewardedPresenter = adManager.presenter.getRewardedPresenter();
            adManager.nativePresenter = adManager.presenter.getNativeAdLoader();
            adManager.shower = adManager.presenter.getShower();
            adManager.bannerPresenter = adManager.presenter.getBannerPresenter();
            adManager.appOpenPresenter = adManager.presenter.getAppOpenPresenter();
            AdsAppStateController controller = AdsAppStateController.a();
            AppStateListener appStateListener = new AppStateListener(adManager);
            controller.d.add(appStateListener);
            ConnectivityManager connectivityManager = (ConnectivityManager) application.getSystemService("connectivity");
            NetworkRequest request = new NetworkRequest.Builder().build();
            // A failed network callback registration is logged, and setup continues without it.
            try {
                connectivityManager.registerNetworkCallback(request, new NetworkAvailableCallback(adManager));
            } catch (Exception e) {
                AdManager.LOG.error(null, e);
            }
            // Taken before the SDK setups below and handed with the manager to
            // InitializedCallback.
            long elapsedRealtime = SystemClock.elapsedRealtime();
            AdEventReporter reporter = eventReporter;
            AudienceNetworkAds.initialize(reporter.application);
            // Unlike the case-insensitive match above, this check is exact. A value such as AdMob
            // picks the AdMob factory but skips Tapjoy.
            if ("admob".equals(AdDirector.lastScene)) {
                Application app = reporter.application;
                RemoteConfig remoteConfig = RemoteConfig.getInstance();
                String tapjoySdkKey = remoteConfig.getString(remoteConfig.getKey("ads", "TapjoySdkKey"), null);
                // An absent or empty TapjoySdkKey skips Tapjoy entirely.
                if (!TextUtils.isEmpty(tapjoySdkKey)) {
                    // Tapjoy is optional, so it is connected through reflection
                    try {
                        Class<?> tapjoyClass = Class.forName("com.tapjoy.Tapjoy");
                        Class<?> connectListenerClass = Class.forName("com.tapjoy.TJConnectListener");
                        tapjoyClass.getMethod("connect", Context.class, String.class, Hashtable.class, connectListenerClass)
                                .invoke(null, app, tapjoySdkKey, null,
                                        Proxy.newProxyInstance(connectListenerClass.getClassLoader(),
                                                new Class[]{connectListenerClass}, TapjoyInvocationHandler.INSTANCE));
                        AdDirector.log.debug("Init tapjoy called");
                    } catch (ClassNotFoundException | NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
                        AdDirector.log.error(null, e);
                    }
                }
            }
            // The callback is set before the start or destroy branch below, so it is in place on
            // either path.
            adManager.presenter.setCallback(new InitializedCallback(adManager, elapsedRealtime));
            BackToFrontAppOpenAdController backToFrontController = BackToFrontAppOpenAdController.getInstance();
            // The same controller receives activity lifecycle callbacks, is also added to
            // AdsAppStateController.a().d as the AppStateListener was, and gets an
            // ActivityCallback bound to this manager.
            application.registerActivityLifecycleCallbacks(backToFrontController);
            AdsAppStateController.a().d.add(backToFrontController);
            BackToFrontAppOpenAdController.getInstance().callback = new ActivityCallback(adManager);
            // A Logger.minLevel of 2 or less starts the presenter; any higher level destroys it
            // instead.
            if (Logger.minLevel <= 2) {
                adManager.presenter.start();
            } else {
                adManager.presenter.destroy();
            }
            // The placement gate is in place before the first load, which reads it.
            AdManager manager = AdManager.getInstance();
            BackToFrontAdGate backToFrontAdGate = new BackToFrontAdGate(application);
            manager.adPlacementChecker = backToFrontAdGate;
            adManager.appOpenPresenter.loadAd();
            SharedPreferences adConfigPrefs = application.getSharedPreferences("ad_config", 0);
            // When the ad_config file holds is_ad_log_enabled as true, the current presenter is
            // started again, whichever branch ran above.
            if (adConfigPrefs != null && adConfigPrefs.getBoolean("is_ad_log_enabled", false)) {
                AdPresenter currentPresenter = AdManager.getInstance().presenter;
                if (currentPresenter != null) {
                    currentPresenter.start();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLicenseStatusChangedEvent(LicenseManager2.LicenseChangeEvent event) {
        if (appContext == null) {
            return;
        }

        if (!LicenseManager2.getInstance(appContext).isLicensed()) {

            AdManager adManager = AdManager.getInstance();
            // Ads are reloaded only when the app is unlicensed, AdManager has finished init and
            // ActivityHolder holds an activity; a licensed state changes nothing here.
            if (adManager.initialized && ActivityHolder.getInstance().activity != null) {
                adManager.loadAds();
            }
        }
    }

    private void initAdDirector(Application application) {
        // The host returns the Application, so the context AdDirector gets is not tied to any
        // activity.
        AdDirector.host = new AdDirector.AdDirectorHost() {
            @Override
            public Context getContext() {
                return application;
            }
        };
        AdsAppStateController.a().init(application);
    }

    private void initAdEventReportRegister() {
        // Adds the shared tracker instance to the registry's listeners, which is how revenue
        // records reach reportAdRevenue.
        AdRevenueRegistry.getInstance().listeners.add(AdRevenueTracker.INSTANCE);
    }
}
