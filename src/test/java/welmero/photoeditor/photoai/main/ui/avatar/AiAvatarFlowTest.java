package welmero.photoeditor.photoai.main.ui.avatar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelectorActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;

import ai.request.PhotoUtils;
import app.ads.core.AdManager;
import app.avatar.result.AvatarPhotoFragment;
import app.avatar.result.AvatarResultFragment;
import app.billing.LicenseChecker;
import app.context.LocaleUtil;
import app.model.SettingsParcel;
import app.storage.prefs.PrefStore;
import core.common.app.config.RemoteConfigManager;
import d.j.b.f.e.k.y;
import d.j.d.a0.k_2;
import d.j.d.a0.r;
import photo.enhancer.ai.avatar.removal.cutout.retouch.R;
import standin.aiserver.AiServer;
import welmero.photoeditor.photoai.main.ui.activity.MainActivity;
import welmero.photoeditor.photoai.main.ui.avatar.activity.AiAvatarActivity;
import welmero.photoeditor.photoai.main.ui.avatar.service.AiAvatarForegroundService;

/**
 * The avatar job against the local AI server: photos picked on the screens, uploaded, the task
 * created and polled by the foreground service, the results shown and saved; a task the server
 * fails; the notification leading back to the running task.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AiAvatarFlowTest {
    private Application application;
    private AiServer server;
    private ServiceController<AiAvatarForegroundService> service;

    /** What the app's start sets up: the context holders, remote config and its base-URL setting. */
    @Before
    public void setUp() throws Exception {
        application = RuntimeEnvironment.getApplication();
        y.d_4 = application;
        LocaleUtil.appContext = application;
        // A free user at a fresh start: no licence read yet, no ad loaded.
        AdManager.instance = null;
        LicenseChecker.instance = null;
        server = AiServer.start(0);
        RemoteConfigManager.firebaseRemoteConfig = new r(application).b("firebase");
        application.getSharedPreferences(k_2.LOCAL_SETTING, 0).edit()
                .putString("app_AiApiGlobalBaseUrl", server.getBaseUrl()).commit();
        shadowOf(application).grantPermissions(Manifest.permission.SYSTEM_ALERT_WINDOW);
        // The service the starter binds to before it starts it in the foreground.
        service = Robolectric.buildService(AiAvatarForegroundService.class).create();
        shadowOf(application).setComponentNameAndServiceForBindService(
                new ComponentName(application, AiAvatarForegroundService.class), service.get().onBind(null));
    }

    @After
    public void tearDown() {
        service.destroy();
        server.stop();
        RemoteConfigManager.firebaseRemoteConfig = null;
    }

    @Test
    public void threePhotosBecomeSavedAvatars() throws Exception {
        File pictures = application.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        for (int i = 0; i < 3; i++) {
            writeFace(new File(pictures, "selfie" + i + ".jpg"), i);
        }
        AiAvatarActivity activity = Robolectric.buildActivity(AiAvatarActivity.class).setup().get();
        click(fragment(activity, "FirstUseAvatarFragment").getView().findViewById(R.id.tv_try));
        RecyclerView genders = fragment(activity, "SelectedGenderFragment").getView().findViewById(R.id.rv_gender);
        click(genders.getChildAt(1));
        View styles = fragment(activity, "SelectedStyleFragment").getView();
        click(styles.findViewById(R.id.rl_random_container));
        click(styles.findViewById(R.id.rl_btn_container));
        assertEquals(10, activity.styleIds.size());

        AvatarPhotoFragment photos = (AvatarPhotoFragment) fragment(activity, "AvatarSelectPhotoFragment");
        click(photos.getView().findViewById(R.id.rl_btn_container));
        click(fragment(activity, "TakenPhotoDialog").getView().findViewById(R.id.rl_gallery));
        PictureSelectorActivity picker = Robolectric.buildActivity(PictureSelectorActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        for (int i = 0; i < 3; i++) {
            picker.onItemClick(null, null, i, i);
        }
        picker.returnResult();
        waitFor(() -> photos.selectedPhotos.size() == 3 && photos.btnContainer.isEnabled());
        Set<String> picked = new HashSet<>();
        for (SettingsParcel photo : photos.selectedPhotos) {
            picked.add(photo.text);
        }
        assertEquals(3, picked.size());

        // A free user without a reward or interstitial ad ready goes straight to the upload.
        click(photos.getView().findViewById(R.id.rl_btn_container));
        waitFor(() -> shadowOf(application).peekNextStartedService() != null);
        assertEquals(3, activity.ossUrls.size());
        String taskId = PrefStore.getCurrentTaskId(application);
        assertNotNull(fragment(activity, "WaitingTaskFragment"));

        Intent start = shadowOf(application).getNextStartedService();
        assertEquals(taskId, start.getStringExtra("task_id"));
        service.withIntent(start).startCommand(0, 1);
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("AvatarResultFragment") != null);
        waitFor(() -> PhotoUtils.loadAvatarDraft(taskId) != null);
        assertEquals(10, PhotoUtils.loadAvatarDraft(taskId).tags.size());

        AvatarResultFragment results = (AvatarResultFragment) fragment(activity, "AvatarResultFragment");
        assertEquals(10, results.urls.size());
        RecyclerView grid = results.getView().findViewById(R.id.rv_result);
        assertEquals(12, grid.getAdapter().getItemCount());
        click(results.getView().findViewById(R.id.save_all_constraints));
        waitFor(() -> results.allSaved);
        for (String saved : results.savedUrls) {
            assertTrue(new File(saved).length() > 0);
        }
    }

    @Test
    public void taskTheServerFailsShowsTaskFailedDialog() throws Exception {
        File notAPhoto = new File(application.getFilesDir(), "notes.jpg");
        try (FileOutputStream out = new FileOutputStream(notAPhoto)) {
            out.write("not an image".getBytes("UTF-8"));
        }
        AiAvatarActivity activity = Robolectric.buildActivity(AiAvatarActivity.class).setup().get();
        activity.styleIds.add("female_01");
        activity.selectedMedia.add(new SettingsParcel(notAPhoto.getPath(), false, false, true));
        activity.showUploadingDialog(1);
        waitFor(() -> shadowOf(application).peekNextStartedService() != null);
        service.withIntent(shadowOf(application).getNextStartedService()).startCommand(0, 1);
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("TaskIsFailedDialog") != null);
        assertEquals("failed", PrefStore.getAvatarIsRunning(application));
    }

    @Test
    public void notificationLeadsToTheRunningTask() {
        PrefStore.setCurrentTaskId(application, "t1");
        Notification notification = shadowOf((NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(3201110);
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, tap).setup().get();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(AiAvatarActivity.class.getName(), next.getComponent().getClassName());
        AiAvatarActivity activity = Robolectric.buildActivity(AiAvatarActivity.class, next).setup().get();
        assertNotNull(fragment(activity, "WaitingTaskFragment"));
        assertEquals("t1", shadowOf(application).getNextStartedService().getStringExtra("task_id"));
    }

    /** A 480 x 640 photo whose middle holds a skin-coloured oval, which the face check takes for one face. */
    private static void writeFace(File file, int shade) throws Exception {
        int[] pixels = new int[480 * 640];
        for (int y = 0; y < 640; y++) {
            for (int x = 0; x < 480; x++) {
                double dx = (x - 240) / 120.0;
                double dy = (y - 310) / 170.0;
                pixels[y * 480 + x] = dx * dx + dy * dy <= 1 ? Color.rgb(224, 172, 140) : Color.rgb(40, 60 + 40 * shade, 120);
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, 480, 640, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    private static Fragment fragment(AiAvatarActivity activity, String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds; the server, uploads and polling run on their own threads. */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 60000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
