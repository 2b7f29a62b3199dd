/*
 * Shows the advertising id already stored in pushToken as the comment text of the activity's list
 * item; it must run on the UI thread because it touches a view.
 */
package app.developer.listener;

import welmero.photoeditor.photoai.main.ui.developer.MiscInfoDebugActivity;

public final class AdvertisingIdUpdateTask implements Runnable {

    public final MiscInfoDebugActivity activity;

    @Override
    public final void run() {
        MiscInfoDebugActivity activity = this.activity;
        activity.advertisingIdItem.setComment(activity.pushToken);
    }

    public AdvertisingIdUpdateTask(MiscInfoDebugActivity activity) {
        this.activity = activity;
    }
}
