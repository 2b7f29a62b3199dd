/*
 * Decides, each time the app returns to the foreground, whether to launch the configured
 * back-to-front activity over the activity on screen. The lifecycle callbacks point
 * currentActivity at the last started activity and clear it when an activity stops.
 * onAppGoForeground runs a chain of checks: skip flag, ad unit id, target class, current activity,
 * ad gate, remote config, activity type and the class lists. The first check that fails hands
 * currentActivity to the callback and stops. Passing every check starts the activity with no
 * transition. Both listener roles must be registered for this state to stay current.
 */
package app.ads.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ads.director.AdDirector;
import app.ads.director.BackToFrontAdGate;
import com.velvotra.core.AdsAppStateController;
import com.velvotra.director.BaseAppOpenLandingActivity;
import com.welvelix.common.activity.ThinkActivity;
import com.welvelix.common.ui.activity.DialogFragmentActivity;

import app.common.Logger;
import app.config.RemoteConfig;

import java.util.Iterator;
import java.util.Objects;
import java.util.Set;

public class BackToFrontAppOpenAdController implements Application.ActivityLifecycleCallbacks, AdsAppStateController.AppStateListener {

    public static final Logger LOG = new Logger("BackToFrontAppOpenAdController");

    /**
     * Lazily created shared instance. It is volatile so another thread sees it only after
     * construction has finished, which the double-checked getInstance relies on. Lint is silenced
     * because it reaches an Activity through currentActivity.
     */
    @SuppressLint("StaticFieldLeak")
    public static volatile BackToFrontAppOpenAdController instance;

    /**
     * Setting it makes only the next foreground event skip all checks and go straight to the
     * callback; onAppGoForeground clears it before notifying.
     */
    public volatile boolean skipNextForeground = false;

    /**
     * Null before any activity starts and after any stop; the foreground checks treat null as
     * nothing to launch from.
     */
    public Activity currentActivity;
    /**
     * Must be an ActivityCallback, since each path that does not launch casts it before calling;
     * when it is null, those paths notify no one.
     */
    public BackToFrontCallback callback;

    public static BackToFrontAppOpenAdController getInstance() {
        // The outer check skips locking once the instance exists; the inner one, inside the lock,
        // stops two racing threads from each creating an instance.
        if (instance == null) {
            synchronized (BackToFrontAppOpenAdController.class) {
                if (instance == null) {
                    instance = new BackToFrontAppOpenAdController();
                }
            }
        }
        return instance;
    }

    @Override
    public void onAppGoForeground() {
        LOG.info("==> doOnAppGoForeground");

        if (skipNextForeground) {
            skipNextForeground = false;

            // The callback is the ActivityCallback set by AppInitializer, here and on every skip
            // path below.
            if (this.callback != null) {
                ((ActivityCallback) this.callback).onActivity(currentActivity);
            }

            return;
        }

        // TextUtils.isEmpty is true for both null and "", so a missing or blank app open unit id
        // skips the launch.
        String appOpenAdUnitId = AdManager.getInstance().config.getAdUnitId(AdType.AppOpen);
        if (TextUtils.isEmpty(appOpenAdUnitId)) {
            LOG.info("AppOpenAdUnitId is empty, do not show");

            if (this.callback != null) {
                ((ActivityCallback) this.callback).onActivity(currentActivity);
            }
            return;
        }

        if (AdManager.getInstance().config.backToFrontActivityClass == null) {
            LOG.info("backToFontActivityClass is null, do not show");
            if (this.callback != null) {
                ((ActivityCallback) this.callback).onActivity(currentActivity);
            }
            return;
        }

        if (currentActivity == null) {
            LOG.info("currentActivity is null");
            if (this.callback != null) {
                ((ActivityCallback) this.callback).onActivity(currentActivity);
            }
            return;
        }

        // With the gate as shown, this is false when the app is licensed or the stored ads flag is
        // off.
        if (!((BackToFrontAdGate) AdManager.getInstance().adPlacementChecker).isAdEnabled(AdType.AppOpen)) {
            LOG.info("should not show app open ad, no need to start BackToFront activity");
            if (this.callback != null) {
                ((ActivityCallback) this.callback).onActivity(currentActivity);
            }
            return;
        }

        AdConfigHolder adPlacementChecker = AdManager.getInstance().adPlacementChecker;
        Activity topActivity = currentActivity;
        Objects.requireNonNull((BackToFrontAdGate) adPlacementChecker);
        // Stays false unless every check in the labelled block passes; each failing check breaks
        // out of the block with it still false.
        boolean showBackToFrontActivity = false;
        // Remote config switches, top activity type and the white/black lists decide whether to show
        checks:
        {
            RemoteConfig remoteConfig = RemoteConfig.getInstance();
            // Both remote switches pass true as the fallback value, so they block only when
            // explicitly set to false.
            if (!remoteConfig.getBoolean(remoteConfig.getKey("ads", "IsAppOpenAdEnabled"), true)) {
                AdDirector.log.info("App open ad is disabled by remote config, skip showing");
                break checks;
            }
            RemoteConfig backToFrontConfig = RemoteConfig.getInstance();
            if (!backToFrontConfig.getBoolean(backToFrontConfig.getKey("ads", "IsAppOpenAdForBackToFrontEnabled"), true)) {
                AdDirector.log.info("Back to front app open ad is disabled by remote config, skip showing");
                break checks;
            }
            if (topActivity == null) {
                AdDirector.log.info("TopActivity is null, skip showing app open ad");
                break checks;
            }
            if (!AdDirector.canShowAd(topActivity, AdType.AppOpen, null)) {
                AdDirector.log.info("Should not show app open ad, skip showing app open ad");
                break checks;
            }
            String className = topActivity.getComponentName().getClassName();
            // Only ThinkActivity subclasses qualify, and the next two checks drop dialog-style and
            // app open landing activities even when they are ThinkActivity subclasses.
            if (!(topActivity instanceof ThinkActivity)) {
                AdDirector.log.info("The top activity is not instance of ThinkActivity, Skip showing back to front app open ad, className: " + className);
                break checks;
            }
            if (topActivity instanceof DialogFragmentActivity) {
                AdDirector.log.info("The top activity is instance of DialogFragmentActivity, Skip showing back to front app open ad, className: " + className);
                break checks;
            }
            if (topActivity instanceof BaseAppOpenLandingActivity) {
                AdDirector.log.info("The top activity is instance of BaseAppOpenLandingActivity, Skip showing back to front app open ad, className: " + className);
                break checks;
            }
            // A non-empty whitelist admits only matching classes. Matching is by suffix, so an
            // entry "MainActivity" accepts "a.b.MainActivity" and also "a.b.OtherMainActivity". An
            // empty whitelist admits every class.
            Set<String> whitelist = AdDirector.appOpenWhitelist;
            if (whitelist.size() > 0) {
                AdDirector.log.info("BackToFrontActivitiesWhitelist is not empty. use white list mode");
                boolean inWhitelist = false;
                Iterator<String> iterator = whitelist.iterator();
                while (iterator.hasNext()) {
                    if (className.endsWith(iterator.next())) {
                        inWhitelist = true;
                        break;
                    }
                }
                if (!inWhitelist) {
                    AdDirector.log.info("Activity is not in whitelist, skip showing back to front app open ad.  ClassName: " + className);
                    break checks;
                }
            }
            // Checked after the whitelist with the same suffix rule, so a class that matches both
            // lists is rejected; an empty blacklist rejects nothing.
            Set<String> blacklist = AdDirector.appOpenBlacklist;
            if (blacklist.size() > 0) {
                boolean inBlacklist = false;
                Iterator<String> iterator = blacklist.iterator();
                while (iterator.hasNext()) {
                    if (className.endsWith(iterator.next())) {
                        inBlacklist = true;
                        break;
                    }
                }
                if (inBlacklist) {
                    AdDirector.log.info("Activity is in black, skip showing back to front app open ad.  ClassName: " + className);
                    break checks;
                }
            }
            showBackToFrontActivity = true;
        }
        if (!showBackToFrontActivity) {
            LOG.info("shouldShowBackToFrontActivity returns false, do not show");
            if (this.callback != null) {
                ((ActivityCallback) this.callback).onActivity(currentActivity);
            }
            return;
        }

        LOG.info("Show backToFrontActivity, currentActivity: " + currentActivity.getComponentName().getClassName());
        // The callback is not notified on this path; overridePendingTransition(0, 0) removes the
        // switch animation.
        Intent intent = new Intent(currentActivity, AdManager.getInstance().config.backToFrontActivityClass);
        currentActivity.startActivity(intent);
        currentActivity.overridePendingTransition(0, 0);
    }

    @Override
    public void onAppGoBackground() {
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        LOG.info("==> onActivityStarted: " + activity.getComponentName().getClassName());
        // Any newly started activity replaces the previous reference.
        this.currentActivity = activity;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        LOG.info("==> onActivityStopped: " + activity.getComponentName().getClassName());
        // Cleared on every stop so the controller neither launches from nor keeps hold of a
        // stopped activity.
        this.currentActivity = null;
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }

    /**
     * Has no methods; this controller only calls it through ActivityCallback.
     */
    public interface BackToFrontCallback {
    }

}
