/*
 * Routes analytics events from the app to TrackHandler back ends through one lazily built
 * singleton. Callers must set application first. trackEvent then filters each id through the
 * optional whitelist and blacklist, hands it to every handler in eventHandlers and, when
 * trackingEnabled is true, logs the id and its parameters. The handler lists are copy-on-write, so
 * iterating them while another thread adds a handler does not throw. FirstOpenTask and
 * FirstUiOpenTask work through an EasyTracker's application field and its trackEvent.
 */
package app.analytics;

import android.annotation.SuppressLint;
import android.app.Application;

import app.common.Logger;
import app.analytics.handler.TrackHandler;
import app.util.ArgBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class EasyTracker {
    public static final Logger logger = new Logger(Logger.formatTag(""));
    public final List<TrackHandler> handlers = new CopyOnWriteArrayList<>();
    public final List<TrackHandler> eventHandlers = new CopyOnWriteArrayList<>();
    public final List<TrackHandler> extraHandlers = new CopyOnWriteArrayList<>();

    public Application application;
    /**
     * Gates only the log line at the end of trackEvent; handlers get events whatever its value.
     */
    public boolean trackingEnabled = true;
    /**
     * Null turns this filter off; when set, only the ids it contains pass.
     */
    public Set<String> whitelist;
    /**
     * Null turns this filter off; when set, ids it contains are dropped. It is checked after the
     * whitelist, so an id in both sets is dropped.
     */
    public Set<String> blacklist;

    @SuppressLint("StaticFieldLeak")
    public static EasyTracker instance = null;
    public final StartupTasks startupTasks;
    /**
     * Creates the tracker on first use; the second null check inside the class lock stops two
     * threads that both saw null from each building one.
     */
    public static EasyTracker getInstance() {
        if (instance == null) {
            synchronized (EasyTracker.class) {
                if (instance == null) {
                    instance = new EasyTracker();
                }
            }
        }
        return instance;
    }
    private EasyTracker() {
        startupTasks = new StartupTasks();
    }

    /**
     * Reports true and logs an error when no Application has been set, so trackEvent drops any
     * event sent before setup.
     */
    private boolean isApplicationMissing() {
        if (application == null) {
            logger.error("Set application first", null);
            return true;
        }
        return false;
    }

    public void trackEvent(String eventId, Map<String, Object> parameters) {
        if (isApplicationMissing()) return;

        if (whitelist != null && !whitelist.contains(eventId)) {
            ArgBuilder.appendAndLog("EventWhitelist is enabled. Event is not in white list:  Don't track. Event: ", eventId, logger);
            return;
        }

        if (blacklist != null && blacklist.contains(eventId)) {
            ArgBuilder.appendAndLog("EventBlacklist is enabled. Event is in black list. Don't track. Event: ", eventId, logger);
            return;
        }

        // Handlers run on the caller's thread in list order and all get the same map; an exception
        // from one stops the ones after it.
        for (TrackHandler handler : eventHandlers) {
            handler.trackEvent(eventId, parameters);
        }
        if (trackingEnabled) {
            StringBuilder builder = new StringBuilder();
            if (parameters == null) {
                builder.append("null");
            } else {
                // With two or more entries the parameter text starts on a new line, so {a=1, b=2}
                // logs as a newline, then "a => 1" and "b => 2", each ending in a newline; a
                // single entry stays on the prefix line.
                if (parameters.size() > 1) {
                    builder.append("\n");
                }
                for (Map.Entry<String, Object> entry : parameters.entrySet()) {
                    builder.append(entry.getKey()).append(" => ").append(entry.getValue()).append("\n");
                }
            }
            ArgBuilder.appendAndLog(ArgBuilder.builderOfThree("sendEvent, eventId: ", eventId, ", parameters: "), builder.toString(), logger);
        }
    }

    public static class CommonParams {
        /**
         * Returns a new HashMap with one entry under "common", ready to pass as trackEvent
         * parameters; a null argument is stored as a null value.
         */
        public static Map<String, Object> wrap(String common) {
            Map<String, Object> cl = new HashMap<>();
            cl.put("common", common);
            return cl;
        }
    }

    /**
     * Keeps a back reference to the tracker that built it; the private constructor means only code
     * in EasyTracker creates one.
     */
    public class StartupTasks {
        public final EasyTracker tracker = EasyTracker.this;

        private StartupTasks() {
        }
    }
}
