/*
 * Sends the user to a system settings screen for one special permission, chosen by the
 * "aola:permission" extra, then brings the app back once the permission is on. The constructor
 * maps each supported key to a strategy factory, and onCreate builds the strategy for the
 * requested key. The first onResume calls launchSettings, which sets the strategy's done flag, and
 * then polls isGranted every 100 ms through run() on the main-thread handler. When the permission
 * is granted, run() starts this activity again with the same key. A resume after settings were
 * launched finishes the activity, and onDestroy drops any pending polls.
 */
package com.welvelix.common.permissionguide.activity;

import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;

import androidx.annotation.CallSuper;
import androidx.annotation.RequiresApi;
import androidx.core.util.Supplier;

import app.analytics.EasyTracker;
import lib.common.core.ui.mvp.presenter.Presenter;

import com.welvelix.common.permissionguide.R;
import com.welvelix.common.ui.activity.ThemedBaseActivity;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Also acts as the polling task itself: run() is what gets posted to the handler.
 */
public class PermissionRequestAutoCloseActivity extends ThemedBaseActivity<Presenter> implements Runnable {
    public static final int DEFAULT_CODE = 0;

    /**
     * Permission key read from the intent; it is reused when restarting this activity and as the
     * "permission" field of the failure analytics event.
     */
    public String permission;

    /**
     * Bound to the main looper, so the polling in run() and the startActivity call it makes happen
     * on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Stores factories rather than strategies, because the strategy constructors call
     * getSystemService on this activity, and an Activity cannot supply system services until it
     * has a base context, which it does not have yet during construction.
     */
    public final Map<String, Supplier<PermissionStrategy>> strategies;

    public PermissionStrategy currentStrategy;

    public PermissionRequestAutoCloseActivity() {
        final Map<String, Supplier<PermissionStrategy>> map = new HashMap<>();
        map.put("usage_stats", () -> new UsageStatsStrategy());
        map.put("float_window", () -> new OverlayStrategy());

        // These keys are registered only on SDK levels that have the APIs their strategies use. On
        // older devices, asking for them falls through to the "not support" exception in onCreate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            map.put("manage_all_file", () -> new AllFilesAccessStrategy());
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            map.put("enable_notification", () -> new NotificationStrategy());
        }

        this.strategies = Collections.unmodifiableMap(map);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_listen);
        // Consume taps on the root view.
        findViewById(R.id.root).setOnClickListener(v -> {
        });
        permission = getIntent().getStringExtra("aola:permission");
        final Supplier<PermissionStrategy> provider = strategies.get(permission);
        if (provider != null) {
            currentStrategy = provider.get();
        } else {
            // Any key missing from the map, including a missing extra that gives null, makes
            // activity creation fail.
            throw new RuntimeException(String.format("permission[%s] is not support", permission));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null token removes every pending run() callback, so polling cannot start an activity
        // after this one is gone.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // done is only true after launchSettings has run once, so this branch means the user came
        // back from the settings screen; the activity closes instead of opening settings again.
        if (currentStrategy.done) {
            finish();
            return;
        }

        try {
            currentStrategy.launchSettings();
            // Polling starts only after the settings intent was sent successfully.
            handler.postDelayed(this, 100);
        } catch (Exception ignored) {
            Map<String, Object> params = new HashMap<>();
            params.put("permission", permission);
            EasyTracker.getInstance().trackEvent("jump_to_permission_auto_close_failed", params);
            finish();
        }
    }

    @Override
    public void run() {
        // Checks the permission while the user is on the settings screen. When it is granted, no
        // new poll is posted, so polling stops there.
        if (currentStrategy.isGranted()) {
            final Intent intent = new Intent(this, PermissionRequestAutoCloseActivity.class);
            intent.putExtra("aola:permission", permission);
            startActivity(intent);
        } else {
            // Not granted yet: checks again in 100 ms, and keeps doing so until granted or until
            // onDestroy clears the handler.
            handler.postDelayed(this, 100);
        }
    }

    /**
     * One permission's check-and-launch pair. done is the only state shared with the activity.
     */
    public abstract static class PermissionStrategy {
        public boolean done = false;

        public abstract boolean isGranted();

        /**
         * Subclasses must call super first. Setting done before any startActivity means the flag
         * is true even when the launch later throws.
         */
        @CallSuper
        public void launchSettings() throws Exception {
            done = true;
        }
    }

    public final class UsageStatsStrategy extends PermissionStrategy {
        public final AppOpsManager appOpsManager;

        UsageStatsStrategy() {
            appOpsManager = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);
        }

        @Override
        public boolean isGranted() {
            final int checkOp;
            // On Q and later, unsafeCheckOp takes the place of checkOp, which is deprecated there.
            // Both take the op name, this process's uid and this package.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                checkOp = appOpsManager.unsafeCheckOp(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), getPackageName());
            } else {
                checkOp = appOpsManager.checkOp(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), getPackageName());
            }
            // Only MODE_ALLOWED counts as granted; MODE_DEFAULT, MODE_IGNORED and the other modes
            // all read as not granted.
            return checkOp == AppOpsManager.MODE_ALLOWED;
        }

        @Override
        public void launchSettings() throws Exception {
            super.launchSettings();
            // First tries the usage-access screen scoped to this package. If that launch throws,
            // it falls back to the general usage-access list.
            try {
                final Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivity(intent);
            } catch (Exception ignored) {
                Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
                startActivity(intent);
            }
            // Starts the guide dialog after settings, so it appears on top of the settings screen.
            CommonGuideDialogActivity.start(PermissionRequestAutoCloseActivity.this, 4);
        }
    }

    public final class OverlayStrategy extends PermissionStrategy {
        public final AppOpsManager appOpsManager;

        OverlayStrategy() {
            appOpsManager = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);
        }

        @Override
        public boolean isGranted() {
            final int checkOp;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Uses the NoThrow variants, so the check returns a mode instead of throwing.
                checkOp = appOpsManager.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, Process.myUid(), getPackageName());
            } else {
                checkOp = appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, Process.myUid(), getPackageName());
            }
            return checkOp == AppOpsManager.MODE_ALLOWED;
        }

        @Override
        public void launchSettings() throws Exception {
            super.launchSettings();
            // The package URI opens the overlay toggle for this app directly, not the list of all
            // apps.
            final Uri uri = Uri.parse("package:" + getPackageName());
            final Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, uri);
            startActivity(intent);
            CommonGuideDialogActivity.start(PermissionRequestAutoCloseActivity.this, 4);
        }
    }

    @RequiresApi(Build.VERSION_CODES.R)
    public final class AllFilesAccessStrategy extends PermissionStrategy {

        @Override
        public boolean isGranted() {
            // Needs no app-op lookup: the platform reports directly whether this app holds
            // all-files access.
            return Environment.isExternalStorageManager();
        }

        @Override
        public void launchSettings() throws Exception {
            super.launchSettings();
            final Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
            CommonGuideDialogActivity.start(PermissionRequestAutoCloseActivity.this, 4);
        }
    }

    @RequiresApi(Build.VERSION_CODES.N)
    public final class NotificationStrategy extends PermissionStrategy {
        @Override
        public boolean isGranted() {
            // Reads the app-wide notification switch through the application context.
            final NotificationManager manager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            return manager.areNotificationsEnabled();
        }

        @Override
        public void launchSettings() throws Exception {
            super.launchSettings();
            // On O and later, opens this app's notification settings by package extra and falls
            // back to the app details page if that throws. Older versions go straight to app
            // details. Unlike the other strategies, this one shows no guide dialog.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                try {
                    final Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
                    startActivity(intent);
                } catch (Exception e) {
                    final Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                    startActivity(intent);
                }
            } else {
                final Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", getPackageName(), null));
                startActivity(intent);
            }
        }
    }
}
