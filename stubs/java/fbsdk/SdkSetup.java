package fbsdk;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Facebook SDK set-up (application id, then initialise): it only writes to the log.
 */
public final class SdkSetup {
    public static volatile String applicationId;

    private SdkSetup() {
    }

    public static void initialize(Context context) {
        Log.d("FacebookSdk", "initialize " + applicationId);
    }
}
