package vendor.measurement;

import android.util.Log;

import com.google.android.gms.internal.measurement.zzee;

/**
 * Stand-in for the Firebase Analytics task that sets the user id on the measurement client.
 */
public final class SetUserIdTask implements Runnable {
    private final zzee measurement;
    private final String userId;

    public SetUserIdTask(zzee measurement, String userId) {
        this.measurement = measurement;
        this.userId = userId;
    }

    @Override
    public void run() {
        Log.d("FirebaseAnalytics", "setUserId " + userId);
        measurement.userId = userId;
    }
}
