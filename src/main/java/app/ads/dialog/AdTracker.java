/*
 * Sends analytics events for interstitial ads that failed to show or were skipped. Each tracker
 * keeps a scene name and a random session id created once in its constructor. trackFailure and
 * trackSkip log the outcome, then fill a map with those two values, the fixed Interstitial format,
 * the caller's trigger and reason, and getTime's seconds. They hand that map to EasyTracker under
 * their own event names. startElapsedTime is static, so changing it shifts the reported time of
 * every tracker at once.
 */
package app.ads.dialog;

import android.content.Context;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import app.analytics.EasyTracker;
import app.common.Logger;

import java.util.HashMap;
import java.util.UUID;

public class AdTracker {
    public static final Logger logger = Logger.forClass(AdTracker.class);
    /**
     * Shared by every tracker instance. While it stays 0, getTime reports seconds since
     * device boot.
     */
    public static long startElapsedTime = 0L;

    public boolean sceneEntered = false;

    public Context context;

    /**
     * 各场景入口名
     */
    public String scene;

    /**
     * 会话Id
     */
    public String sessionId;

    public AdTracker(Context context, String scene) {
        this.context = context;
        this.scene = scene;
        // A fresh UUID per instance, so two trackers for the same scene report different session
        // ids.
        this.sessionId = UUID.randomUUID().toString();

    }

    /**
     * 计算广告会话过程中的时长（秒）
     */
    public final long getTime() {
        // Integer division truncates: with startElapsedTime 2,000 and elapsedRealtime 14,700 ms
        // the result is 12.
        return (SystemClock.elapsedRealtime() - startElapsedTime) / 1000L;
    }

    public final void trackFailure(@NonNull String trigger, @NonNull String reason) {
        logger.debug("==> onShowAdsFailed, sceneTrigger:" + trigger + " , AdsShowFailedReason:" + reason);
        EasyTracker easyTracker = EasyTracker.getInstance();
        HashMap<String, Object> eventParams = new HashMap<>();
        eventParams.put("scene", scene);
        eventParams.put("trigger", trigger);
        eventParams.put("session_id", sessionId);
        eventParams.put("ad_format", "Interstitial");
        eventParams.put("reason", reason);
        // Stored as a boxed Long in the event map.
        eventParams.put("time", getTime());
        easyTracker.trackEvent("th_ad_track_show_failed", eventParams);
    }

    /**
     * Same fields as trackFailure, but for an interstitial that was deliberately not shown.
     */
    public final void trackSkip(@NonNull String trigger, @NonNull String reason) {
        logger.debug("==> onSkipShowAds, sceneTrigger:" + trigger + " , AdsSkipShowReason:" + reason);
        EasyTracker easyTracker = EasyTracker.getInstance();
        HashMap<String, Object> eventParams = new HashMap<>();
        eventParams.put("scene", scene);
        eventParams.put("trigger", trigger);
        eventParams.put("ad_format", "Interstitial");
        eventParams.put("session_id", sessionId);
        eventParams.put("reason", reason);
        eventParams.put("time", getTime());
        easyTracker.trackEvent("th_ad_track_skip_show", eventParams);
    }
}
