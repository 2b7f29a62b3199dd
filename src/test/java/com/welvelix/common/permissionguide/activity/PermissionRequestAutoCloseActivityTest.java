/*
 * Checks PermissionRequestAutoCloseActivity, which reads the permission to ask for from the
 * aola:permission extra. For notifications it opens the app notification settings, polls on the
 * main looper until notifications are enabled, then starts itself again and finishes when that
 * intent arrives. For the overlay permission it opens the overlay settings and starts a guide
 * activity above them. The guide's dialog animates the toggle, and dismissing the dialog finishes
 * the guide.
 */
package com.welvelix.common.permissionguide.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.welvelix.common.permissionguide.view.PermissionGuideTapAndEnableAnimView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import testsupport.Device;

@RunWith(RobolectricTestRunner.class)
public class PermissionRequestAutoCloseActivityTest {
    @Rule
    public final Device device = new Device();

    /**
     * setup runs the lifecycle to resume, so the first settings intent has already been started
     * when this returns.
     */
    private static ActivityController<PermissionRequestAutoCloseActivity> open(String permission) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PermissionRequestAutoCloseActivity.class);
        intent.putExtra("aola:permission", permission);
        return Robolectric.buildActivity(PermissionRequestAutoCloseActivity.class, intent).setup();
    }

    @Test
    public void notificationGuideClosesWhenGranted() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notifications start off, so the activity has to wait for them.
        shadowOf(nm).setNotificationsEnabled(false);
        ActivityController<PermissionRequestAutoCloseActivity> controller = open("enable_notification");
        PermissionRequestAutoCloseActivity activity = controller.get();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, Device.nextStarted(activity).getAction());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Half a second on, with notifications still off, nothing new has been started.
        assertNull(Device.nextStarted(activity));

        shadowOf(nm).setNotificationsEnabled(true);
        // Once notifications are on, 100 ms of looper time is enough for the activity to notice
        // and start itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent back = Device.nextStarted(activity);
        assertEquals(PermissionRequestAutoCloseActivity.class.getName(), back.getComponent().getClassName());
        // Starting itself doesn't finish it; receiving that intent does.
        assertFalse(activity.isFinishing());

        // singleTask: the same instance gets the intent and resumes.
        controller.pause().newIntent(back).resume();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void overlayGuideShowsHowToEnableOverSettings() {
        PermissionRequestAutoCloseActivity activity = open("float_window").get();
        // The latest started comes first: the guide, then the settings screen below it.
        Intent guide = Device.nextStarted(activity);
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Device.nextStarted(activity).getAction());
        // The guide intent is run in a real CommonGuideDialogActivity so its dialog can be
        // checked.
        CommonGuideDialogActivity guideActivity = Robolectric.buildActivity(CommonGuideDialogActivity.class, guide).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The toggle must sit inside the tap-and-enable animation view.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(com.welvelix.common.permissionguide.R.id.toggle_permission)
                .getParent() instanceof PermissionGuideTapAndEnableAnimView);

        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        // Dismissing the guide's dialog finishes the guide activity.
        assertTrue(guideActivity.isFinishing());
    }
}
