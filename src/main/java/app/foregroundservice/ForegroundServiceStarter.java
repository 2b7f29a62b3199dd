/*
 * Starts a foreground service while respecting Android's background-start limits.
 * startForegroundService uses plain startService below API 26; otherwise startForegroundWithAlarm
 * runs a StartForegroundTask at once when canStartForegroundDirectly allows it, or schedules an
 * exact alarm whose PendingIntent starts the service and stores a token-keyed StartCallback that
 * later runs that task or reports false. getInstance must run before any
 * ForegroundServiceConnection connects, as onServiceConnected reads the singleton.
 */
package app.foregroundservice;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.PowerManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import common.ErrorReporter;
import app.common.Logger;
import welmero.photoeditor.photoai.main.ui.avatar.service.AiAvatarForegroundService;

public class ForegroundServiceStarter {

    public static final Logger LOG = new Logger(ForegroundServiceStarter.class.getSimpleName());
    @SuppressLint("StaticFieldLeak")
    public static volatile ForegroundServiceStarter instance;
    public final Context context;
    public final ActivityManager activityManager;
    /**
     * Looper of a dedicated HandlerThread, so timeout tasks run off the caller's thread.
     */
    public final Handler handler;
    /**
     * Pending alarm starts, keyed by the random token also written to the intent's fgs:start_token
     * extra.
     */
    public final Map<String, ForegroundServiceConnection.StartCallback> callbacks = new ConcurrentHashMap<>();

    public ForegroundServiceStarter(Context context) {
        // Application context, so the long-lived singleton does not retain a caller's Activity.
        this.context = context.getApplicationContext();
        activityManager = (ActivityManager) this.context.getSystemService(Context.ACTIVITY_SERVICE);
        HandlerThread thread = new HandlerThread("ServiceStarter-Thread");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    /**
     * First exemption wins: below API 31, or when targeting below 31, the Android 12 limit on
     * background foreground-service starts does not apply; overlay permission or
     * battery-optimization exemption also allows it; last comes the foreground check.
     */
    public final boolean canStartForegroundDirectly() {
        if (Build.VERSION.SDK_INT < 31) {
            return true;
        }
        if (context.getApplicationInfo().targetSdkVersion < 31) {
            return true;
        }
        if (context.checkSelfPermission(Manifest.permission.SYSTEM_ALERT_WINDOW) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (pm.isIgnoringBatteryOptimizations(context.getPackageName())) {
            return true;
        }
        return ActivityNavigator.isAppInForeground(true);
    }

    @SuppressLint("MissingPermission")
    public final void startForegroundWithAlarm(@NonNull Intent intent, @NonNull ForegroundStartCallback callback) {
        // One task shared by both paths: run at once, or later from onStarted.
        final Runnable task = new StartForegroundTask(this, intent, callback);
        if (canStartForegroundDirectly()) {
            LOG.info("==> doStartForegroundService, bind foreground service directly");
            task.run();
        } else {
            AlarmManager alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // Only reached on API 31+, since canStartForegroundDirectly returns true below it, so
            // canScheduleExactAlarms exists here.
            if (context.checkSelfPermission(Manifest.permission.SCHEDULE_EXACT_ALARM) == PackageManager.PERMISSION_GRANTED &&
                    alarmMgr.canScheduleExactAlarms()) {
                LOG.info("==> doStartForegroundService, use exact alarm to start");
                String requestId = UUID.randomUUID().toString();
                // Set before the PendingIntent is built so the alarm's intent carries it;
                // onStarted strips it again before task reuses this same intent object.
                intent.putExtra("fgs:start_token", requestId);
                PendingIntent pendingIntent = PendingIntent.getForegroundService(
                        context,
                        0,
                        intent,
                        PendingIntent.FLAG_IMMUTABLE);
                // Wall-clock RTC 100 ms ahead, allowed to fire while idle; at 1,000,000 ms the
                // alarm targets 1,000,100.
                alarmMgr.setExactAndAllowWhileIdle(AlarmManager.RTC,
                        System.currentTimeMillis() + 100, pendingIntent);
                // Queued 10,000 ms out on the handler thread with the same requestId and callback.
                handler.postDelayed(
                        new StartTimeoutTask(this, requestId, intent, callback),
                        10000L);
                callbacks.put(requestId, new ForegroundServiceConnection.StartCallback() {
                    @Override
                    public void onStarted() {
                        intent.removeExtra("fgs:start_token");
                        task.run();
                    }

                    @Override
                    public void onFailed() {
                        // The StartForegroundTask never runs on this path.
                        callback.onResult(false);
                    }
                });
            } else {
                LOG.info("no permission, start may crash, so return failed");
                callback.onResult(false);
            }
        }
    }

    public void startForegroundService(Intent intent,
                                       Class<? extends ForegroundService> clazz,
                                       @Nullable ForegroundStartCallback callback) {
        LOG.info("==> startService, isForeground: true");
        StartResultCallback wrap = new StartResultCallback(callback);
        // Below API 26 there is no startForegroundService, so a plain startService result is
        // reported at once.
        if (Build.VERSION.SDK_INT < 26) {
            wrap.onResult(startServiceSafely(context, intent));
        } else {
            startForegroundWithAlarm(intent, wrap);
        }
    }

    /**
     * Double-checked locking on a volatile field; only the first caller's context is kept.
     */
    public static ForegroundServiceStarter getInstance(Context context) {
        if (instance == null) {
            synchronized (ForegroundServiceStarter.class) {
                if (instance == null) {
                    instance = new ForegroundServiceStarter(context);
                }
            }
        }
        return instance;
    }


    /**
     * Returns false instead of throwing when startService raises IllegalStateException, as Android
     * 8+ does for disallowed background starts.
     */
    public static boolean startServiceSafely(Context context, Intent intent) {
        try {
            context.startService(intent);
            return true;
        } catch (IllegalStateException e) {
            LOG.error(null, e);
            Objects.requireNonNull(ErrorReporter.getInstance());
            return false;
        }
    }

    public interface ForegroundStartCallback {
        void onResult(boolean ok);
    }

    public static class ForegroundServiceConnection implements ServiceConnection {

        public final Context context;
        public final Intent intent;
        public final StartCallback callback;

        public ForegroundServiceConnection(Context context,
                                           Intent intent,
                                           @NonNull StartCallback callback) {
            this.context = context;
            this.intent = intent;
            this.callback = callback;
        }

        @Override
        public void onBindingDied(ComponentName name) {
            LOG.info("==> onBindingDied, ComponentName: " + name);
        }

        @Override
        public void onNullBinding(ComponentName name) {
            LOG.info("==> onNullBinding, ComponentName: " + name);
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            LOG.info("==> onServiceConnected, ComponentName: " + name);
            // Another binder type, such as a proxy from a service in another process, cannot be
            // cast, so the start is cancelled and the connection released.
            if (!(service instanceof ForegroundService.ForegroundBinder)) {
                LOG.error("ServiceBinder is not ForegroundService.BinderForForeground. " +
                        "It may start the service in different process. Cancel this service start. Service: " + intent, null);
                context.unbindService(this);
                callback.onFailed();
                return;
            }
            ForegroundService srv = ((ForegroundService.ForegroundBinder) service).getService();
            // Rechecked at connect time; reads the static singleton.
            boolean canStart = instance.canStartForegroundDirectly();
            if (canStart) {
                ContextCompat.startForegroundService(context, intent);
                // Throws ClassCastException for any ForegroundService other than
                // AiAvatarForegroundService, before onStarted is called.
                Objects.requireNonNull((AiAvatarForegroundService) srv);
                callback.onStarted();
            } else {
                LOG.info("==> onServiceConnected, can't start foreground directly");
                callback.onFailed();
            }
            // Reached on both the success and the can't-start paths, so one connect always ends in
            // unbinding.
            context.unbindService(this);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            LOG.info("==> onServiceDisconnected, ComponentName: " + name);
        }

        public interface StartCallback {
            void onFailed();

            void onStarted();
        }

    }

}
