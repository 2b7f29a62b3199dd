/*
 * Reads the device advertising id on a background thread and stores it in the activity's pushToken
 * field. It then hands the display over to AdvertisingIdUpdateTask on the UI thread.
 */
package app.developer.listener;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

import welmero.photoeditor.photoai.main.ui.developer.MiscInfoDebugActivity;

public final class AdvertisingIdTask implements Runnable {

    public final MiscInfoDebugActivity activity;

    @Override
    public final void run() {
        MiscInfoDebugActivity activity = this.activity;
        try {
            // getAdvertisingIdInfo blocks and may not be called on the main thread. So pushToken
            // is set here first, and only the view update is posted with runOnUiThread.
            activity.pushToken = AdvertisingIdClient.getAdvertisingIdInfo(activity).getId();
            activity.runOnUiThread(new AdvertisingIdUpdateTask(activity));
        } catch (IOException | GooglePlayServicesRepairableException | GooglePlayServicesNotAvailableException e) {
            // The advertising id stays unshown when it cannot be read
        }
    }

    public AdvertisingIdTask(MiscInfoDebugActivity activity) {
        this.activity = activity;
    }
}
