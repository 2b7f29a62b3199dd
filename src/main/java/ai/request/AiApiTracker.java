/*
 * Sends three analytics events for AI API calls through the shared EasyTracker: one when a request
 * is issued, one on failure and one on success. Each event carries the function name, the model
 * string and the async flag, and the two outcome events also carry the elapsed time.
 */
package ai.request;

import androidx.annotation.NonNull;

import java.util.HashMap;

import app.analytics.EasyTracker;
import app.util.AppUsageUtils;

public class AiApiTracker {
    public static void reportRequest(@NonNull String function, @NonNull String model, boolean async) {
        EasyTracker tracker = EasyTracker.getInstance();
        HashMap<String, Object> params = new HashMap<>();
        params.put("model", model);
        params.put("function", function);
        params.put("is_async", async);
        tracker.trackEvent("NET_AiApiRequest", params);
    }

    public static void reportFailure(@NonNull String function, @NonNull String model, long timeMill, boolean async) {
        long usedTimeMs = timeMill;
        EasyTracker tracker = EasyTracker.getInstance();
        HashMap<String, Object> params = new HashMap<>();
        // Milliseconds are cut to whole seconds by integer division before formatting, so 2999 ms
        // is passed on as 2 seconds.
        params.put("used_time", AppUsageUtils.formatDuration(usedTimeMs / 1000L));
        params.put("function", function);
        params.put("is_async", async);
        params.put("model", model);
        tracker.trackEvent("NET_AiApiFail", params);
    }

    public static void reportSuccess(@NonNull String function, @NonNull String model, long timeMill, boolean async) {
        long usedTimeMs = timeMill;
        EasyTracker tracker = EasyTracker.getInstance();
        HashMap<String, Object> params = new HashMap<>();
        params.put("used_time", AppUsageUtils.formatDuration(usedTimeMs / 1000L));
        params.put("function", function);
        params.put("is_async", async);
        params.put("model", model);
        tracker.trackEvent("NET_AiApiSuccess", params);
    }

}
