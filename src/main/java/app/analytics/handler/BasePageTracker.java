/*
 * Turns activity lifecycle callbacks into events for any TrackHandler subclass: creation becomes
 * page_view_create and resume becomes page_view, each carrying the activity class name and sent
 * through the subclass's own trackEvent. Start, pause and stop do nothing.
 */
package app.analytics.handler;

import android.app.Activity;
import android.text.TextUtils;

import app.util.ArgBuilder;

import java.util.HashMap;
import java.util.Map;

public abstract class BasePageTracker implements TrackHandler {
    @Override
    public void onActivityResumed(Activity activity) {
        String pageView =activity.getClass().getName();
        String pageSimpleName =activity.getClass().getSimpleName();
        if (!TextUtils.isEmpty(pageView)) {
            Map<String, Object> eventParams = ArgBuilder.createMap("view_name", pageView);
            // getSimpleName returns an empty string for an anonymous activity class, and then only
            // view_name is sent.
            if (!TextUtils.isEmpty(pageSimpleName)) {
                eventParams.put("view_simple_name", pageSimpleName);
            }
            trackEvent("page_view", eventParams);
        }
    }

    @Override
    public void onActivityCreated(Activity activity) {
        // Unlike onActivityResumed, both names go in unconditionally, so an anonymous activity
        // sends an empty view_simple_name.
        Map<String, Object> eventParams = new HashMap<>();
        String pageViewCreate = activity.getClass().getName();
        String pageSimpleNameCreate = activity.getClass().getSimpleName();
        eventParams.put("view_name", pageViewCreate);
        eventParams.put("view_simple_name", pageSimpleNameCreate);
        trackEvent("page_view_create", eventParams);
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }
}
