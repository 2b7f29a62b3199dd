/*
 * Robolectric tests that walk the AI avatar feature from Main through the gender, style and photo
 * screens, the gallery picker, upload and task creation, to the result page and its saves. Other
 * tests cover history, a failed task, the notification's tap path, the style cap, camera
 * permission, and unreadable or doubly deleted photos. The test owns the service instance: setUp
 * makes bindService hand out its binder, and when the app starts the service, the captured intent
 * is passed to startCommand by hand. The helpers build on one another, with styleScreen,
 * photoScreen, pick and avatars each going one step further. fragment() idles the main looper
 * before every tag lookup, so pending fragment transactions have been committed.
 */
package welmero.photoeditor.photoai.main.ui.avatar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelectorActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ai.request.PhotoUtils;
import app.avatar.result.AvatarPhotoFragment;
import app.avatar.result.AvatarResultFragment;
import app.editor.dialogs.AvatarHistoryFragment;
import app.model.SettingsParcel;
import app.storage.prefs.PrefStore;
import photo.enhancer.ai.avatar.removal.cutout.retouch.R;
import testsupport.Device;
import welmero.photoeditor.photoai.main.ui.activity.HistoryListActivity;
import welmero.photoeditor.photoai.main.ui.activity.MainActivity;
import welmero.photoeditor.photoai.main.ui.avatar.activity.AiAvatarActivity;
import welmero.photoeditor.photoai.main.ui.avatar.service.AiAvatarForegroundService;

/**
 * The avatar job from Main's avatar entry against the local AI server: photos picked on the screens, uploaded, the task
 * created and polled by the foreground service, the results shown and saved; a task the server
 * fails; the notification leading back to the running task.
 */
@RunWith(RobolectricTestRunner.class)
public class AiAvatarFlowTest {
    @Rule
    public final Device device = new Device();
    /**
     * Created in setUp and destroyed in tearDown, so each test gets a new service object.
     */
    private ServiceController<AiAvatarForegroundService> service;

    /** The service the starter binds to before it starts it in the foreground. */
    @Before
    public void setUp() {
        shadowOf(device.app).grantPermissions(Manifest.permission.SYSTEM_ALERT_WINDOW);
        // The service is only created here; it gets its start command later, from the intent the
        // app itself starts.
        service = Robolectric.buildService(AiAvatarForegroundService.class).create();
        // bindService calls for this component then receive this instance's binder, so binding and
        // the later start command reach the same service object.
        shadowOf(device.app).setComponentNameAndServiceForBindService(
                new ComponentName(device.app, AiAvatarForegroundService.class), service.get().onBind(null));
    }

    @After
    public void tearDown() {
        service.destroy();
    }

    /** Main's avatar entry up to the style grid, a gender chosen. */
    private static AiAvatarActivity styleScreen() {
        MainActivity main = Device.main();
        Device.click(main.findViewById(R.id.ll_avatar));
        AiAvatarActivity activity = Device.open(main, AiAvatarActivity.class);
        // The first-use screen's try button moves on to gender selection.
        Device.click(fragment(activity, "FirstUseAvatarFragment").getView().findViewById(R.id.tv_try));
        RecyclerView genders = fragment(activity, "SelectedGenderFragment").getView().findViewById(R.id.rv_gender);
        // Taps the second row of the gender list.
        Device.click(genders.getChildAt(1));
        return activity;
    }

    /** Main's avatar entry up to the photo screen, the styles at the grid positions given chosen. */
    private static AvatarPhotoFragment photoScreen(int... styles) {
        AiAvatarActivity activity = styleScreen();
        View styleView = fragment(activity, "SelectedStyleFragment").getView();
        RecyclerView grid = styleView.findViewById(R.id.rv_style);
        // Positions must be distinct, since the assert below expects one style id for each
        // position given.
        for (int position : styles) {
            Device.click(Device.row(grid, position));
        }
        // The button container on the style screen moves on to the photo screen.
        Device.click(styleView.findViewById(R.id.rl_btn_container));
        assertEquals(styles.length, activity.styleIds.size());
        return (AvatarPhotoFragment) fragment(activity, "AvatarSelectPhotoFragment");
    }

    /** The photo screen's upload button, the gallery, and the newest pictures picked there. */
    private static void pick(AvatarPhotoFragment photos, int count) {
        AiAvatarActivity activity = (AiAvatarActivity) photos.getActivity();
        // The upload button opens the TakenPhotoDialog, whose gallery entry starts the picker
        // activity that Device.open hands back.
        Device.click(photos.getView().findViewById(R.id.rl_btn_container));
        Device.click(fragment(activity, "TakenPhotoDialog").getView().findViewById(R.id.rl_gallery));
        PictureSelectorActivity picker = Device.open(activity, PictureSelectorActivity.class);
        for (int i = 0; i < count; i++) {
            // Each index from 0 to count - 1 is clicked, passed as both position and id, with no
            // views.
            picker.onItemClick(null, null, i, i);
        }
        // returnResult sends the picked items back to the avatar screen.
        picker.returnResult();
    }

    /** Main's avatar entry: a gender, the styles at the grid positions given, three photos; returns the finished task's results. */
    private AvatarResultFragment avatars(int... styles) throws Exception {
        // Three pictures are stored before the picker opens; face(i) gives each one a different
        // background, so they are three distinct images.
        for (int i = 0; i < 3; i++) {
            device.picture("selfie" + i + ".png", face(i));
        }
        AvatarPhotoFragment photos = photoScreen(styles);
        AiAvatarActivity activity = (AiAvatarActivity) photos.getActivity();
        pick(photos, 3);
        // Waits until all three photos are in the selection and the button is enabled again before
        // tapping it.
        Device.waitFor(() -> photos.selectedPhotos.size() == 3 && photos.btnContainer.isEnabled());
        // The three selected entries must have distinct text values, so no picture was picked
        // twice.
        Set<String> picked = new HashSet<>();
        for (SettingsParcel photo : photos.selectedPhotos) {
            picked.add(photo.text);
        }
        assertEquals(3, picked.size());

        // A free user without a reward or interstitial ad ready goes straight to the upload.
        Device.click(photos.getView().findViewById(R.id.rl_btn_container));
        // peek leaves the intent queued; getNextStartedService takes it off below.
        Device.waitFor(() -> shadowOf(device.app).peekNextStartedService() != null);
        // One uploaded url per photo, so three.
        assertEquals(3, activity.ossUrls.size());
        // The task id stored during creation must match the task_id extra of the service intent.
        String taskId = PrefStore.getCurrentTaskId(device.app);
        assertNotNull(fragment(activity, "WaitingTaskFragment"));

        Intent start = shadowOf(device.app).getNextStartedService();
        assertEquals(taskId, start.getStringExtra("task_id"));
        // Flags 0 and start id 1: the service is started by hand, as the system would start it
        // with the app's own intent.
        service.withIntent(start).startCommand(0, 1);
        Device.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("AvatarResultFragment") != null);
        // Waits until the draft saved under the task id can be loaded, not just until the result
        // page shows.
        Device.waitFor(() -> PhotoUtils.loadAvatarDraft(taskId) != null);
        return (AvatarResultFragment) fragment(activity, "AvatarResultFragment");
    }

    @Test
    public void threeStylesBecomeAvatarsEachSavedToItsOwnFile() throws Exception {
        AvatarResultFragment results = avatars(0, 1, 2);
        // at least four pictures a task, as History's row shows four
        assertEquals(4, results.urls.size());
        RecyclerView grid = results.getView().findViewById(R.id.rv_result);
        // The result grid's adapter reports two items more than there are result urls.
        assertEquals(6, grid.getAdapter().getItemCount());
        Device.click(results.getView().findViewById(R.id.save_all_constraints));
        Device.waitFor(() -> results.allSaved);
        // Putting the saved paths in a set checks that no two results were written to the same
        // file.
        Set<String> files = new HashSet<>(results.savedUrls);
        assertEquals(4, files.size());
        for (String saved : files) {
            assertTrue(new File(saved).length() > 0);
        }
        // Counts every entry in the save directory, so it holds only while nothing else has been
        // saved there in this test.
        assertEquals(4, new File(PrefStore.getSavePicDirPath(device.app)).list().length);
    }

    /** The download ends on a background thread and reports on the main looper, which runs again only once the page is closed. */
    @Test
    public void aSingleSaveEndingAfterTheResultPageIsClosedIsSavedAndToasted() throws Exception {
        AvatarResultFragment results = avatars(0);
        RecyclerView grid = results.getView().findViewById(R.id.rv_result);
        // This is the first result row's download icon; isShown confirms it is attached and
        // visible before the click.
        View download = Device.row(grid, 0).findViewById(R.id.iv_download);
        assertTrue(download.isShown());
        download.performClick();
        // dismissNow closes the page synchronously, before the download's report reaches the main
        // looper.
        results.dismissNow();
        // The report must therefore cope with a fragment whose context is already null.
        assertNull(results.getContext());
        Device.waitFor(() -> results.savedUrls.get(0) != null);
        assertTrue(new File(results.savedUrls.get(0)).length() > 0);
        // The toast text must be the app's all_saved_successfully string.
        assertEquals(device.app.getString(R.string.all_saved_successfully), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aOneStyleTaskIsListedInHistoryAndReopensItsResults() throws Exception {
        // A single style still yields four result urls.
        List<String> urls = avatars(0).urls;
        assertEquals(4, urls.size());
        MainActivity main = Device.main();
        Device.click(main.findViewById(R.id.ll_history));
        HistoryListActivity history = Device.open(main, HistoryListActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        // The child at index 1 of the type list switches to the avatar tab, which is taken as the
        // fragment at index 1.
        Device.click(((RecyclerView) history.findViewById(R.id.tv_list_type)).getChildAt(1));
        AvatarHistoryFragment tab = (AvatarHistoryFragment) history.getSupportFragmentManager().getFragments().get(1);
        // One row: the single task this test finished.
        Device.waitFor(() -> tab.historyList.getChildCount() == 1);
        Device.click(tab.historyList.getChildAt(0));
        AvatarResultFragment reopened = (AvatarResultFragment) history.getSupportFragmentManager().findFragmentByTag("AvatarResultFragment");
        // List equality also checks that the urls come back in the same order.
        assertEquals(urls, reopened.urls);
    }

    @Test
    public void taskTheServerFailsShowsTaskFailedDialog() throws Exception {
        // Plain text under a .jpg name, which the server is expected to fail.
        File notAPhoto = new File(device.app.getFilesDir(), "notes.jpg");
        try (FileOutputStream out = new FileOutputStream(notAPhoto)) {
            out.write("not an image".getBytes("UTF-8"));
        }
        // Built directly, skipping the screens: the style and photo are put into the activity's
        // lists by hand before the upload is started.
        AiAvatarActivity activity = Robolectric.buildActivity(AiAvatarActivity.class).setup().get();
        activity.styleIds.add("female_01");
        activity.selectedMedia.add(new SettingsParcel(notAPhoto.getPath(), false, false, true));
        activity.showUploadingDialog(1);
        Device.waitFor(() -> shadowOf(device.app).peekNextStartedService() != null);
        service.withIntent(shadowOf(device.app).getNextStartedService()).startCommand(0, 1);
        Device.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("TaskIsFailedDialog") != null);
        // The running-state pref must read "failed" once the dialog shows.
        assertEquals("failed", PrefStore.getAvatarIsRunning(device.app));
    }

    @Test
    public void notificationLeadsToTheRunningTask() {
        // Only the task id is stored, so the service intent read at the end comes from the tap
        // path.
        PrefStore.setCurrentTaskId(device.app, "t1");
        Notification notification = shadowOf((NotificationManager) device.app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(3201110);
        // getSavedIntent returns the intent that the notification's PendingIntent wraps, which is
        // what a tap would deliver.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        // Main is launched with that intent, as a tap on the notification would launch it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, tap).setup().get();
        AiAvatarActivity activity = Device.open(main, AiAvatarActivity.class);
        assertNotNull(fragment(activity, "WaitingTaskFragment"));
        assertEquals("t1", shadowOf(device.app).getNextStartedService().getStringExtra("task_id"));
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void onATallScreenMainsAvatarCardOpensTheAvatarScreen() {
        // xxhdpi is three pixels per dp, so 891dp gives 2673 pixels, above 1920; the assert checks
        // that the qualifiers took effect.
        assertTrue(Resources.getSystem().getDisplayMetrics().heightPixels > 1920);
        MainActivity main = Device.main();
        Device.click(main.findViewById(R.id.cd_fun_enhance));
        assertTrue(Device.started(main, AiAvatarActivity.class));
    }

    @Test
    public void randomStylesKeepToTheStyleCapAndAreConfirmed() {
        // With the cap at 3, the random pick must come out at exactly three styles.
        device.setLocal("app_MaxStyleCount", "3");
        AiAvatarActivity activity = styleScreen();
        View styleView = fragment(activity, "SelectedStyleFragment").getView();
        Device.click(styleView.findViewById(R.id.rl_random_container));
        Device.click(styleView.findViewById(R.id.rl_btn_container));
        assertEquals(3, activity.styleIds.size());
        assertNotNull(fragment(activity, "AvatarSelectPhotoFragment"));
    }

    /** On Android 13 and later the old storage permissions are always refused; the camera needs none of them. */
    @Test
    public void theCameraOpensOnceAllowedThoughStorageIsRefused() {
        // A resolvable camera activity is registered so the capture intent has an activity to
        // resolve to.
        ResolveInfo cameraApp = new ResolveInfo();
        cameraApp.activityInfo = new ActivityInfo();
        cameraApp.activityInfo.packageName = "com.example.camera";
        cameraApp.activityInfo.name = "com.example.camera.Capture";
        shadowOf(device.app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), cameraApp);
        AvatarPhotoFragment photos = photoScreen(0);
        AiAvatarActivity activity = (AiAvatarActivity) photos.getActivity();
        Device.click(photos.getView().findViewById(R.id.rl_btn_container));
        Device.click(fragment(activity, "TakenPhotoDialog").getView().findViewById(R.id.rl_camera));
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // The three permissions are asked in this order, and the result array passed back lines up
        // with it index by index.
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA}, asked.requestedPermissions);
        // The shadow grant keeps later permission checks in agreement with the results passed
        // below.
        shadowOf(device.app).grantPermissions(Manifest.permission.CAMERA);
        // Storage read and write are denied and the camera is granted, matching the order asked.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        assertEquals(18, capture.requestCode);
    }

    /** Decoded as on a device, where a file that is no picture gives no bitmap. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anUnreadablePickedFileLeavesTheScreenUsable() throws Exception {
        File notAPhoto = new File(device.app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "notes.jpg");
        try (FileOutputStream out = new FileOutputStream(notAPhoto)) {
            out.write("not an image".getBytes("UTF-8"));
        }
        AvatarPhotoFragment photos = photoScreen(0);
        pick(photos, 1);
        // The enabled button and selectable being true again show that the screen can still be
        // used after the failed decode.
        Device.waitFor(() -> photos.btnContainer.isEnabled() && photos.selectable);
        // The unreadable file is not added to the selection.
        assertTrue(photos.selectedPhotos.isEmpty());
    }

    @Test
    public void twoQuickTapsOnAPhotosDeleteRemoveOnlyThatPhoto() throws Exception {
        for (int i = 0; i < 3; i++) {
            device.picture("selfie" + i + ".png", face(i));
        }
        AvatarPhotoFragment photos = photoScreen(0);
        pick(photos, 3);
        Device.waitFor(() -> photos.selectedPhotos.size() == 3 && photos.btnContainer.isEnabled());
        // The same view object is tapped twice below, so both taps target the first row's delete.
        View delete = photos.photosRecycler.getChildAt(0).findViewById(R.id.iv_delete);
        assertTrue(delete.isShown());
        // the second tap comes before the list is laid out again
        delete.performClick();
        delete.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Both the selection and the adapter's list go from three to two, so only one photo was
        // removed.
        assertEquals(2, photos.selectedPhotos.size());
        assertEquals(2, photos.photoAdapter.photos.size());
    }

    /** A 480 x 640 photo whose middle holds a skin-coloured oval, which the face check takes for one face. */
    private static Bitmap face(int shade) {
        // Row-major: the pixel at (x, y) is at index y * 480 + x, 307200 entries in all.
        int[] pixels = new int[480 * 640];
        for (int y = 0; y < 640; y++) {
            for (int x = 0; x < 480; x++) {
                // The oval is centred on (240, 310) with half-widths of 120 across and 170 down;
                // for example (360, 310) gives dx = 1, dy = 0, on the edge, while (240, 481) gives
                // dy of about 1.006, outside.
                double dx = (x - 240) / 120.0;
                double dy = (y - 310) / 170.0;
                // Only the background varies with shade: green is 60, 100 and 140 for shades 0, 1
                // and 2, so the three pictures differ.
                pixels[y * 480 + x] = dx * dx + dy * dy <= 1 ? Color.rgb(224, 172, 140) : Color.rgb(40, 60 + 40 * shade, 120);
            }
        }
        return Bitmap.createBitmap(pixels, 480, 640, Bitmap.Config.ARGB_8888);
    }

    private static Fragment fragment(AiAvatarActivity activity, String tag) {
        // Commits pending fragment transactions first, so a screen just switched to is found; a
        // tag that is not present gives null.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }
}
