package app.ads.core;

import android.app.Activity;

/**
 * Holds the activity that ads are loaded with. AdManager.startLoading keeps the first one it is
 * given.
 */
public class ActivityHolder {
    public static volatile ActivityHolder instance;

    public Activity activity;

    public static ActivityHolder getInstance() {
        if (instance == null) {
            synchronized (ActivityHolder.class) {
                if (instance == null) {
                    instance = new ActivityHolder();
                }
            }
        }
        return instance;
    }
}
