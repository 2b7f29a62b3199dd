/*
 * State that ActivityBackgroundTask updates: the foreground flag and the listeners, which are
 * called in registration order.
 */
package app.activity;

import android.app.Activity;
import android.os.Handler;

import app.common.Logger;

import java.util.ArrayList;
import java.util.List;

public class ActivityTracker {
    public static final Logger LOG = new Logger("ActiveActivityManager");

    public static ActivityTracker instance;

    public boolean foreground = false;
    public Runnable pendingTask;

    public interface ActivityListener {
        void onForeground(Activity activity);
        void onBackground(Activity activity);
    }

    public final List<ActivityListener> listeners = new ArrayList<>();

    /**
     * Bound to the Looper of the thread that constructs the tracker; throws if that thread has
     * none.
     */
    public final Handler handler =  new Handler();

}
