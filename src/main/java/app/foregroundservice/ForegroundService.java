package app.foregroundservice;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * Base of the app's foreground services. ForegroundServiceStarter binds to the service before it
 * starts it in the foreground; the binder hands the running instance over. A start made by the
 * starter's exact alarm carries the extra "fgs:start_token", which the service reports back so
 * the starter can go on.
 */
public class ForegroundService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return new ForegroundBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String token = intent == null ? null : intent.getStringExtra("fgs:start_token");
        ForegroundServiceStarter starter = ForegroundServiceStarter.instance;
        if (token != null && starter != null) {
            ForegroundServiceStarter.ForegroundServiceConnection.StartCallback callback = starter.callbacks.remove(token);
            if (callback != null) {
                callback.onStarted();
            }
        }
        return START_NOT_STICKY;
    }

    public class ForegroundBinder extends Binder {
        public ForegroundService getService() {
            return ForegroundService.this;
        }
    }
}
