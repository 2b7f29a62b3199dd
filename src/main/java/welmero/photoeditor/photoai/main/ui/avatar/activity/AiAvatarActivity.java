/*
 * Runs the AI avatar screen. On launch it picks the screen to show from intent extras or the
 * stored task status: results, a waiting screen, a failed waiting screen, or the first-use pager.
 * When a rewarded ad completes or fails to load, an uploading dialog opens and the presenter is
 * asked for storage credentials. Each finished upload is counted in showProgress, and once every
 * photo is in, the collected paths and style ids start a server task. A task id from onTaskCreated
 * starts the foreground service that polls it, and results or failure come back as PathGroup
 * events on EventBus. The task id and status kept in PrefStore are shared with later launches, and
 * the file also handles camera capture, its permissions and resolving the captured photo to a file
 * path.
 */
package welmero.photoeditor.photoai.main.ui.avatar.activity;

import android.Manifest;
import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.dialog.PictureCustomDialog;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnPermissionDialogOptionCallback;
import com.luck.picture.lib.listener.OnPermissionsObtainCallback;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.permissions.PermissionChecker;

import app.ads.core.AdManager;
import app.ads.core.BackToFrontAppOpenAdController;
import app.common.Logger;
import app.analytics.EasyTracker;
import lib.common.core.ui.mvp.annotation.PresenterBinding;
import app.foregroundservice.ActivityNavigator;
import app.foregroundservice.ForegroundServiceStarter;
import common.base.network.http.error.AiApiError;
import common.ErrorReporter;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import photo.enhancer.ai.avatar.removal.cutout.retouch.R;

import app.ads.dialog.CallbackUtils;
import welmero.photoeditor.photoai.ads.CommonRewardVideoActivity;
import app.ads.dialog.InterstitialAdHelper;
import app.storage.prefs.PrefStore;
import ai.request.PhotoUtils;
import app.task2.UploadInfoSaver;
import upload.contract.ResultView;
import upload.contract.UploadPresenter;
import result.dialog.TaskFailedDialog;
import result.dialog.UploadingDialog;
import app.avatar.model.EmptyHolder;
import app.avatar.model.PathGroup;
import app.avatar.result.AvatarPagerFragment;
import app.avatar.result.AvatarPhotoFragment;
import app.avatar.result.AvatarResultFragment;
import app.avatar.result.TaskWaitingFragment;
import welmero.photoeditor.photoai.main.ui.avatar.persenter.EditAiAvatarPresenter;
import welmero.photoeditor.photoai.main.ui.avatar.service.AiAvatarForegroundService;
import app.ui.dialog2.AiAvatarDialog;
import app.ui.avatar.listener.AdShowedCallback;
import app.ui.avatar.listener.AvatarUploadingListener;
import app.ui.avatar.listener.AvatarTaskFailedListener;
import app.ui.avatar.listener.DialogCancelListener;
import app.ui.avatar.listener.PermissionSettingsListener;
import app.ui.avatar.listener.ServiceStartLogger;
import app.ui.avatar.listener.ServiceStartLoggerAlt;
import app.model.MediaInfo;
import app.model.SettingsParcel;
import app.model.TemplateGroup;

/**
 * The annotation names EditAiAvatarPresenter as the presenter class; the activity calls it through
 * getPresenter(), typed as UploadPresenter, and receives its callbacks through the ResultView
 * methods.
 */
@PresenterBinding(EditAiAvatarPresenter.class)
public class AiAvatarActivity extends CommonRewardVideoActivity<UploadPresenter> implements ResultView {

    public static final Logger log = Logger.forClass(AiAvatarActivity.class);
    /**
     * Media chosen for upload; it is passed whole to uploadPhotos, and its size becomes the total
     * shown by the uploading dialog.
     */
    public final List<SettingsParcel> selectedMedia = new ArrayList<>();
    /**
     * Snapshot of uploadedUrls taken once every upload of a batch has reported; it is what
     * startUpload and the saved TemplateGroup receive, and it is emptied on cancel and on reset.
     */
    public final List<String> ossUrls = new ArrayList<>();
    /**
     * Style ids sent with the uploaded paths; if this list is empty when uploads finish, no task
     * is started and a toast is shown instead.
     */
    public final List<String> styleIds = new ArrayList<>();
    public final List<String> selectedPaths = new ArrayList<>();
    public final List<String> uploadedUrls = new ArrayList<>();
    public UploadingDialog uploadingDialog;
    /**
     * Paths of finished avatars. onCreate replaces it with the intent extra, which may be null, so
     * every reader checks for null first.
     */
    public List<String> resultUrls = new ArrayList<>();
    /**
     * Sent unchanged, together with avatarBundle, to startUpload and to the stored TemplateGroup.
     */
    public String avatarType = "1";
    public String avatarBundle = "avatar_bundle_01";
    /**
     * When true at the moment a batch completes, the uploaded paths are thrown away instead of
     * starting a task, and the flag goes back to false.
     */
    public boolean uploadCancelled = false;
    public CommonRewardVideoActivity<?> currentActivity;
    /**
     * Receives the path of a captured photo; if it is null after recreation, it is filled from the
     * fragment tagged "AvatarSelectPhotoFragment".
     */
    public AvatarPhotoFragment selectPhotoFragment;
    /**
     * Temporary capture file used on Android 9 and below; it is kept in the saved state so the
     * camera result can still find it after the activity was recreated.
     */
    public File cameraTempFile;
    /**
     * Set once the exit interstitial has been requested, so that ad is shown at most once per
     * activity instance.
     */
    public boolean exitAdShown = false;

    /**
     * Request code for the notification settings screen; onActivityResult handles it whatever
     * result code comes back.
     */
    private static final int REQ_NOTIFICATIONS_SETTINGS = 1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The camera output is restored before anything else, so a capture result delivered to a
        // recreated activity can still locate its photo.
        if (savedInstanceState != null) {
            cameraOutputUri = savedInstanceState.getParcelable("camera_output_uri");
            String tempPath = savedInstanceState.getString("camera_temp_file");
            if (tempPath != null) {
                cameraTempFile = new File(tempPath);
            }
        }
        setContentView(R.layout.activity_ai_avatar);
        currentActivity = AiAvatarActivity.this;
        Intent intent = getIntent();
        ActivityNavigator.setStatusBarColor(getWindow(), Color.BLACK);
        ActivityNavigator.setLightStatusBar(getWindow(), true);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        if (intent != null) {
            // The extra replaces the field outright, so resultUrls is null whenever the launching
            // intent carries no url list.
            resultUrls = intent.getStringArrayListExtra("url_list_service_to_activity");
            // A task_status extra decides the screen directly; the stored status is consulted only
            // when the extra is missing.
            String running = intent.getStringExtra("task_status");
            if (running != null) {
                // Finished urls outrank any status value: results are shown, the service is
                // stopped, and the stored task id and status are cleared so the next launch starts
                // fresh.
                if (resultUrls != null && resultUrls.size() > 0) {
                    showResultFragment();
                    stopService(new Intent(AiAvatarActivity.this, AiAvatarForegroundService.class));
                    PrefStore.setCurrentTaskId(getApplicationContext(), null);
                    PrefStore.setAvatarIsRunning(AiAvatarActivity.this, null);
                } else {
                    if (running.equals("running")) {
                        // The tag check keeps a waiting screen restored by the fragment manager
                        // from being stacked under a second copy.
                        if (getSupportFragmentManager().findFragmentByTag("WaitingTaskFragment") == null) {
                            showWaitingTaskFragment(false);
                        }
                        // Passing restart as false leaves a service that is already running on its
                        // current task; a new one is started only when none is running.
                        startAvatarService(PrefStore.getCurrentTaskId(AiAvatarActivity.this), false);
                    } else if (running.equals("failed")) {
                        if (getSupportFragmentManager().findFragmentByTag("WaitingTaskFragment") == null) {
                            // A failed status shows the waiting screen in its failed mode, and
                            // showWaitingTaskFragment stops the service for that case.
                            showWaitingTaskFragment(true);
                        }
                    } else {
                        showFirstUseFragment();
                    }
                }
            } else {
                // Without the extra, the stored status string chooses among the same screens; any
                // value other than running, failed or success, such as the empty string resetState
                // stores, falls through to the first-use pager.
                if (PrefStore.getAvatarIsRunning(AiAvatarActivity.this).equals("running")) {
                    if (getSupportFragmentManager().findFragmentByTag("WaitingTaskFragment") == null) {
                        showWaitingTaskFragment(false);
                    }
                    startAvatarService(PrefStore.getCurrentTaskId(AiAvatarActivity.this), false);
                } else if (PrefStore.getAvatarIsRunning(AiAvatarActivity.this).equals("failed")) {
                    if (getSupportFragmentManager().findFragmentByTag("WaitingTaskFragment") == null) {
                        showWaitingTaskFragment(true);
                    }
                } else if (PrefStore.getAvatarIsRunning(AiAvatarActivity.this).equals("success")) {
                    // The draft is loaded under the current task id, so it has to be read here
                    // before the next line clears that id.
                    if (resultUrls == null) {
                        resultUrls = PhotoUtils.loadAvatarDraft(PrefStore.getCurrentTaskId(getApplicationContext())).tags;
                    }
                    PrefStore.setCurrentTaskId(getApplicationContext(), null);
                    PrefStore.setAvatarIsRunning(AiAvatarActivity.this, null);
                    showResultFragment();
                    stopService(new Intent(AiAvatarActivity.this, AiAvatarForegroundService.class));
                } else {
                    showFirstUseFragment();
                }
            }
        }
        // Registration lets onMessageEventPostThread receive PathGroup events while the activity
        // is alive; onDestroy removes it.
        EventBus.getDefault().register(this);
        //外层广告
        if (!exitAdShown && InterstitialAdHelper.canShowAd(this, "I_AiAvatarEnter")) {
            InterstitialAdHelper.showAd(this, "I_AiAvatarEnter", new AdShowedCallback(this));
        }
    }

    @Override
    public String getAdScene() {
        return null;
    }

    /**
     * Saves the camera output uri and temp file path that onCreate reads back; with no temp file
     * the key is left out and the field stays null after restore.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("camera_output_uri", cameraOutputUri);
        if (cameraTempFile != null) {
            outState.putString("camera_temp_file", cameraTempFile.getAbsolutePath());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so no further events reach a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Does nothing when resultUrls is null or empty. Confirming on the result screen resets the
     * activity to the first-use pager, while dismissing it shows the exit ad once and closes the
     * activity.
     */
    public final void showResultFragment() {
        if (resultUrls != null && resultUrls.size() > 0) {
            AvatarResultFragment mFragment = AvatarResultFragment.newInstance(resultUrls, false);
            mFragment.showSafely(AiAvatarActivity.this, "AvatarResultFragment");
            mFragment.listener = new AvatarResultFragment.ResultListener() {
                @Override
                public void onConfirm() {
                    resetState(AiAvatarActivity.this);
                }

                @Override
                public void onDismiss() {
                    showExitAd();
                    finish();
                }
            };
            // Then remove the service
            stopService(new Intent(AiAvatarActivity.this, AiAvatarForegroundService.class));
        }
    }

    @Override
    public void onTaskCreated(String taskId) {
        // Receives a new task id. restart is true, so a service already polling an older task is
        // stopped and started with this id. The service fails the task an hour after the stored
        // start time, and the waiting screen counts from the running time.
        PrefStore.setKeyTaskStartTime(this, System.currentTimeMillis());
        PrefStore.setKeyTaskRunningTime(this, System.currentTimeMillis());
        startAvatarService(taskId, true);
        log.info("onTaskIdSuccess" + taskId);
        // When notifications are off, a dialog offers the app's notification settings; that result
        // returns under REQ_NOTIFICATIONS_SETTINGS to onActivityResult.
        if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            AiAvatarDialog dialog = new AiAvatarDialog();
            dialog.listener = () -> {
                // ACTION_APP_NOTIFICATION_SETTINGS with EXTRA_APP_PACKAGE opens this app's own
                // notification page instead of the global settings.
                Intent settingsIntent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                settingsIntent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
                startActivityForResult(settingsIntent, REQ_NOTIFICATIONS_SETTINGS);
            };
            dialog.showSafely(AiAvatarActivity.this, "RequestNotificationDialog");
        }
    }

    @Override
    public void onStsTokenReceived(MediaInfo info) {
        log.info("onOSSSuccess");
        // expiration is read as seconds since the epoch. It is cast to long before multiplying so
        // the product cannot overflow int. For example, 2,000,000,000 s becomes 2,000,000,000,000
        // ms, which is far beyond the int limit of 2,147,483,647.
        long mill = info.expiration * 1000;
        Date ossTokenTime = new Date(mill);
        Date currentDate = new Date(System.currentTimeMillis());
        log.info("ossTokenTime is " + ossTokenTime);
        log.info("currentDate is " + currentDate);
        log.info("before is " + currentDate.before(ossTokenTime));
        // The photos are uploaded only while the current time is still before that expiry time;
        // otherwise the presenter stops and asks for new credentials.
        if (currentDate.before(ossTokenTime)) {
            if (uploadingDialog != null) {
                uploadingDialog.setProgress(-2);
            }
            // Uploads every selected item with these credentials; finished uploads are counted
            // back through showProgress.
            getPresenter().uploadPhotos(this, info, selectedMedia);
        } else {
            getPresenter().requestStsToken();
        }
    }

    /**
     * The waiting screen is removed before the toast, so an API failure leaves the user on
     * whatever screen lies beneath, and the message includes the error code.
     */
    @Override
    public void showApiError(AiApiError error) {
        dismissFragment("WaitingTaskFragment");
        PhotoUtils.showToast(this, getResources().getString(R.string.task_failure, error.code));
    }

    @Override
    public void showMessage(String msg) {
        // Only logs; no screen changes for this callback.
        log.info("onResultAiAvatarFailed" + msg);
    }

    /**
     * Delivered on the main thread, so fragments and dialogs are shown directly. A non-null paths
     * list carries results, an empty list is ignored, and a null list means the task failed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEventPostThread(PathGroup event) {
        if (event.paths != null) {
            if (event.paths.size() > 0) {
                // The list is reused when it exists and created when onCreate left it null, then
                // filled with the event's paths.
                if (resultUrls != null) {
                    resultUrls.clear();
                } else {
                    resultUrls = new ArrayList<>();
                }
                resultUrls.addAll(event.paths);
                if (resultUrls != null && resultUrls.size() > 0) {
                    // Same cleanup as the result branch of onCreate: the waiting screen goes,
                    // results show, the service stops, and the stored task id and status are
                    // cleared.
                    dismissFragment("WaitingTaskFragment");
                    showResultFragment();
                    stopService(new Intent(AiAvatarActivity.this, AiAvatarForegroundService.class));
                    PrefStore.setCurrentTaskId(getApplicationContext(), null);
                    PrefStore.setAvatarIsRunning(AiAvatarActivity.this, null);
                }
            }
        } else {
            int i = TaskFailedDialog.RETRY_CODE;
            Bundle bundle = new Bundle();
            // On failure the dialog opens with empty arguments, and AvatarTaskFailedListener
            // receives its button presses.
            TaskFailedDialog dialog = new TaskFailedDialog();
            dialog.setArguments(bundle);
            dialog.showSafely(AiAvatarActivity.this, "TaskIsFailedDialog");
            dialog.listener = new AvatarTaskFailedListener(this);
            // The event label is toasted only when the pro status flag in PrefStore is on and a
            // label is present.
            if (PrefStore.getEnableAvatarProStatus(this.getBaseContext())) {
                if (event.label != null) {
                    PhotoUtils.showToast(this.getBaseContext(), event.label);
                }
            }
        }
    }

    /**
     * Stores the task id first, so a later launch with a running status can hand the same id to
     * the service. Example: onCreate calls this with restart false while the service runs, so
     * nothing more happens; onTaskCreated passes true, so the running service is stopped and
     * started again with the new id.
     */
    public final void startAvatarService(String taskId, boolean restart) {
        log.info("startAiAvatarService " + styleIds.toString());
        PrefStore.setCurrentTaskId(AiAvatarActivity.this, taskId);
        String serviceClassName = AiAvatarForegroundService.class.getName();
        boolean isServiceRunning = false;
        if (!"".equals(serviceClassName)) {
            ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            // Up to 30 running services are scanned by class name; on recent Android versions this
            // call lists only the caller's own services, which is all this check needs.
            List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(30);
            for (int i = 0; i < serviceList.size(); i++) {
                if (serviceList.get(i).service.getClassName().equals(serviceClassName)) {
                    isServiceRunning = true;
                    break;
                }
            }
        }
        // With no service running, one is started through ForegroundServiceStarter with the task
        // id as the "task_id" extra.
        if (!isServiceRunning) {
            Intent intentService = new Intent(AiAvatarActivity.this, AiAvatarForegroundService.class);
            intentService.putExtra("task_id", taskId);
            ForegroundServiceStarter.getInstance(AiAvatarActivity.this)
                    .startForegroundService(intentService, AiAvatarForegroundService.class, ServiceStartLogger.INSTANCE);
        } else {
            if (restart) {
                Intent intentService = new Intent(AiAvatarActivity.this, AiAvatarForegroundService.class);
                // The stop comes first so the service starts again and reads the new "task_id"
                // extra.
                stopService(intentService);
                intentService.putExtra("task_id", taskId);
                ForegroundServiceStarter.getInstance(AiAvatarActivity.this)
                        .startForegroundService(intentService, AiAvatarForegroundService.class, ServiceStartLoggerAlt.INSTANCE);
            }
        }
    }

    /**
     * A rewarded ad that never loaded and one that completed lead to the same step, so the upload
     * goes ahead in both cases.
     */
    @Override
    public void onRewardAdNotLoaded() {
        showUploadingDialog(selectedMedia.size());
    }

    @Override
    public void onRewardAdCompleted() {
        showUploadingDialog(selectedMedia.size());
    }

    /**
     * The credential request comes before the dialog, and the dialog is kept in uploadingDialog so
     * onStsTokenReceived and showProgress can update its progress. The total count reaches the
     * dialog as "upload_total_count".
     */
    public final void showUploadingDialog(int allCount) {
        // 在上传的过程中,停止轮训任务
        getPresenter().requestStsToken();
        Bundle bundle = new Bundle();
        bundle.putInt("upload_total_count", allCount);
        uploadingDialog = new UploadingDialog();
        uploadingDialog.setArguments(bundle);
        uploadingDialog.listener = new AvatarUploadingListener(this);
        uploadingDialog.showSafely(AiAvatarActivity.this, "UploadingDialog");
    }


    @Override
    public void showProgress(int selectedCount, String uploadUrl) {
        String fullUrl = "oss://" + uploadUrl;
        synchronized (this) {
            uploadedUrls.add(fullUrl);
        }
        if (uploadingDialog != null) {
            uploadingDialog.setProgress(uploadedUrls.size());
        }
        log.info("list size is" + uploadedUrls.size());
        // Comparing with at least the count, rather than equal to it, still completes the batch if
        // more reports arrive than expected.
        if (uploadedUrls.size() >= selectedCount) {
            if (!uploadCancelled) {
                DialogFragment dialog = uploadingDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                ossUrls.clear();
                ossUrls.addAll(uploadedUrls);
                // An empty path or style list stops here with a toast; uploadedUrls is still
                // cleared below, so a retry counts from zero.
                if (ossUrls.size() == 0 || styleIds.size() == 0) {
                    PhotoUtils.showToast(getApplicationContext(), getResources()
                            .getString(R.string.list_not_null));
                } else {
                    log.info("requestTaskId");
                    dismissFragment("UploadingDialog");
                    showWaitingTaskFragment(false);
                    // Starts the server task with the uploaded paths, style ids, type, the test
                    // flag from PrefStore and the bundle name; the returned id arrives in
                    // onTaskCreated.
                    getPresenter().startUpload(getBaseContext(), ossUrls, styleIds, avatarType, PrefStore.getKeyIsAvatarTest(this), avatarBundle);
                    TemplateGroup templateGroup = new TemplateGroup("avatar_upload_info", ossUrls, styleIds, avatarType, avatarBundle);
                    // The upload info is saved on a single-thread executor; shutdown lets the
                    // queued save finish but accepts no more work, so the thread ends afterwards.
                    ExecutorService executor = Executors.newSingleThreadExecutor();
                    executor.execute(new UploadInfoSaver(templateGroup));
                    executor.shutdown();
                }
            } else {
                // A cancelled batch clears the flag so the next upload starts normally, and its
                // paths never reach startUpload.
                uploadCancelled = false;
                ossUrls.clear();
            }
            // Cleared in both branches so the next batch's count starts again at zero.
            uploadedUrls.clear();
        }
    }

    /**
     * Shows the exit interstitial only if it has not been shown and canShowAd allows it. The flag
     * is set as soon as the show is requested, whatever the ad's outcome, and callers finish the
     * activity right after this returns.
     */
    public final void showExitAd() {
        if (!exitAdShown && InterstitialAdHelper.canShowAd(this, "I_AiAvatarExit")) {
            InterstitialAdHelper.showAd(this, "I_AiAvatarExit", new InterstitialAdHelper.InterstitialCallback() {
                @Override
                public void onAdShowed() {
                    CallbackUtils.ignoreCallback(this);
                }

                @Override
                public void onResult(boolean isShowLoading) {

                }
            });
            exitAdShown = true;
        }
    }

    /**
     * For a failed task the service is stopped first, so it stops polling. The fragment reads
     * task_is_failed from its arguments, and TaskWaitingImpl receives its button actions.
     */
    public final void showWaitingTaskFragment(boolean taskFailed) {
        if (taskFailed) {
            stopService(new Intent(AiAvatarActivity.this, AiAvatarForegroundService.class));
        }
        int i = TaskWaitingFragment.DEFAULT_STATE;
        Bundle bundle = new Bundle();
        bundle.putBoolean("task_is_failed", taskFailed);
        TaskWaitingFragment mFragment = new TaskWaitingFragment();
        mFragment.setArguments(bundle);
        mFragment.showSafely(AiAvatarActivity.this, "WaitingTaskFragment");

        mFragment.callback = new TaskWaitingImpl(this);
    }

    /**
     * The waiting screen's callback. Closing the screen goes back to the first-use screen; running
     * in the background closes the activity while the service keeps polling.
     */
    public static class TaskWaitingImpl implements TaskWaitingFragment.TaskWaitingCallback {
        public final AiAvatarActivity activity;

        public TaskWaitingImpl(AiAvatarActivity activity) {
            this.activity = activity;
        }

        @Override
        public void restartTask() {
            activity.dismissFragment("WaitingTaskFragment");
            activity.showFirstUseFragment();
        }

        @Override
        public void onRunInBackground() {
            activity.finish();
        }
    }

    /**
     * Dismisses every avatar screen and dialog by tag, empties the path, style and result lists,
     * and stores an empty status so a later launch without extras lands on the first-use pager.
     * selectedMedia, uploadedUrls and the stored task id are left as they are.
     */
    public static void resetState(AiAvatarActivity activity) {
        activity.dismissFragment("SelectedGenderFragment");
        activity.dismissFragment("SelectedStyleFragment");
        activity.dismissFragment("AvatarProFragment");
        activity.dismissFragment("WaitingTaskFragment");
        activity.dismissFragment("UploadingDialog");
        activity.dismissFragment("AiAvatarWrongPhotosDialog");
        if (activity.ossUrls != null) {
            activity.ossUrls.clear();
        }
        if (activity.styleIds != null && activity.styleIds.size() > 0) {
            activity.styleIds.clear();
        }
        if (activity.selectedPaths != null && activity.selectedPaths.size() > 0) {
            activity.selectedPaths.clear();
        }
        if (activity.resultUrls != null && activity.resultUrls.size() > 0) {
            activity.resultUrls.clear();
        }
        PrefStore.setAvatarIsRunning(activity,"");
        activity.showFirstUseFragment();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 2, the three-permission request made by openCamera, is handled;
        // results for code 5 get nothing beyond the super call.
        if (requestCode != 2) return;
        boolean cameraGranted = false;
        // The loop is bounded by both array lengths, and only the CAMERA entry counts; if that
        // entry is absent, as with empty arrays, the result is treated as a denial.
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (Manifest.permission.CAMERA.equals(permissions[i])) {
                cameraGranted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
            }
        }
        if (cameraGranted) {
            // After a grant, canRequestPermission is turned off, so a later openCamera that finds
            // the camera permission missing shows the settings dialog instead of asking again.
            canRequestPermission = false;
            openCamera();
        } else {
            // A denial opens the go-to-settings dialog for the camera and records a
            // CLK_FailToGiveAccess event with the permission and reason.
            showPermissionsDialog(true, new String[]{Manifest.permission.CAMERA},
                    getString(R.string.picture_camera));

            EasyTracker tracker = EasyTracker.getInstance();
            Map<String, Object> params = new HashMap<>();
            params.put("permission", "CameraPermission");
            params.put("reason", "deny Authorization");
            tracker.trackEvent("CLK_FailToGiveAccess", params);
        }
    }

    public boolean canRequestPermission = true;

    /**
     * Nothing is shown once the activity is finishing. The dialog cannot be cancelled by back or
     * an outside touch, so only its two buttons close it, and isCamera is passed on to the cancel
     * button's listener.
     */
    public final void showPermissionsDialog(boolean isCamera, final String[] permissions, String cameraHint) {
        if (isFinishing()) {
            return;
        }
        final PictureCustomDialog dialog = new PictureCustomDialog(this, R.layout.picture_wind_base_dialog);
        Button btn_cancel = (Button) dialog.findViewById(R.id.btn_cancel);
        Button btn_commit = (Button) dialog.findViewById(R.id.btn_commit);
        btn_commit.setText(getString(R.string.picture_go_setting));
        TextView tvTitle = (TextView) dialog.findViewById(R.id.tvTitle);
        TextView tv_content = (TextView) dialog.findViewById(R.id.tv_content);
        tvTitle.setText(getString(R.string.picture_prompt));
        tv_content.setText(cameraHint);
        btn_cancel.setOnClickListener(new DialogCancelListener(this, dialog, isCamera));
        btn_commit.setOnClickListener(new PermissionSettingsListener(this, dialog));
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        // If the picture library has a global permissions callback set, it is told as well; its
        // cancel notifies the library's result listener, when one is set, and closes this dialog,
        // while its settings option does nothing.
        OnPermissionsObtainCallback callback = PictureSelectionConfig.onPermissionsObtainCallback;
        if (callback != null) {
            callback.onPermissionsIntercept(this, isCamera, permissions,
                    cameraHint, new OnPermissionDialogOptionCallback() {
                        @Override
                        public void onCancel() {
                            OnResultCallbackListener<LocalMedia> listener = PictureSelectionConfig.listener;
                            if (listener != null) {
                                listener.onCancel();
                            }
                            dialog.dismiss();
                        }

                        @Override
                        public void onSetting() {
                        }
                    });
        }
    }

    /**
     * MediaStore entry the camera writes into on Android 10 and above; it is saved in
     * onSaveInstanceState and read in onActivityResult.
     */
    public Uri cameraOutputUri = null;

    /**
     * Needs camera, plus read-storage and write-storage below Android 13. With camera granted but
     * storage missing, only storage is requested under code 5. With camera missing, all three are
     * requested under code 2, or the settings dialog is shown once requesting has been turned off.
     */
    public final void openCamera() {
        if (PermissionChecker.checkSelfPermission(this, Manifest.permission.CAMERA)) {
            if (Build.VERSION.SDK_INT >= 33 || (PermissionChecker.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                    && PermissionChecker.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE))) {
                // requireNonNull throws at once if AdManager.getInstance() returns null, before
                // any camera work is done.
                Objects.requireNonNull(AdManager.getInstance());
                // Sets the app-open ad controller's skipNextForeground flag before the camera app
                // takes the foreground.
                BackToFrontAppOpenAdController.getInstance().skipNextForeground = true;
                Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // A null result means no installed app handles image capture, so a toast is shown
                // instead of launching.
                if (captureIntent.resolveActivity(getPackageManager()) != null) {
                    // On Android 10 and above, an empty MediaStore row is inserted and its uri
                    // stored before launching, so onActivityResult knows where the photo went.
                    if (Build.VERSION.SDK_INT > 28) {
                        Uri saveImageUri;
                        // The row goes to external images when storage is mounted, otherwise to
                        // internal images.
                        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                            saveImageUri = this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
                        } else {
                            saveImageUri = this.getContentResolver().insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, new ContentValues());
                        }
                        cameraOutputUri = saveImageUri;
                        //调用前置摄像头
                        captureIntent.putExtra("android.intent.extras.CAMERA_FACING", 1);
                        captureIntent.putExtra("camerasensortype", 2);
                        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, saveImageUri);
                        // The write grant lets the camera app write into this uri.
                        captureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        // Request code 18 is the capture case in onActivityResult.
                        startActivityForResult(captureIntent, 18);
                    } else {
                        // On Android 9 and below, a directory is found by falling back in turn:
                        // public Pictures, then DCIM/Camera under the storage root, the app's
                        // external files directory, its internal files directory, and finally a
                        // cache path under /data/data for this package.
                        File cameraFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                        //若生成的相片存放路径不存在就en创建
                        if (cameraFile == null) {
                            File pictureFile = Environment.getExternalStorageDirectory();
                            String cameraFilePath = File.separator + "DCIM"
                                    + File.separator + "Camera" + File.separator;
                            cameraFile = new File(pictureFile, cameraFilePath);
                        }
                        //若生成的相片存放路径不存在则创建该路径
                        if (!cameraFile.exists() || !cameraFile.isDirectory()) {
                            if (!cameraFile.mkdirs()) {
                                cameraFile = getExternalFilesDir(null);//这种情况下先尝试存放到外部存储的私有目录中
                                if (null == cameraFile || !cameraFile.exists()) {
                                    cameraFile = this.getFilesDir();
                                    if (null == cameraFile || !cameraFile.exists()) {//直接存放在手机内存中
                                        String cameraFilePath = File.separator + "data" + File.separator + "data"
                                                + File.separator + getPackageName() + File.separator + "cache" + File.separator;
                                        cameraFile = new File(cameraFilePath);
                                        if (!cameraFile.exists()) {
                                            cameraFile.mkdirs();
                                        }
                                    }
                                }
                            }
                        }
                        String cameraFileName = "IMG";
                        try {
                            // createTempFile needs a prefix of at least three characters, which
                            // "IMG" exactly meets; it adds a random part and the .jpg suffix. An
                            // IOException leaves the field null, which leads to the error toast.
                            cameraTempFile = File.createTempFile(cameraFileName, ".jpg", cameraFile);
                        } catch (IOException e) {
                            e.printStackTrace();
                            cameraTempFile = null;
                        }
                        if (null != cameraTempFile && cameraTempFile.exists()) {
                            // Handed to the camera app as a content URI: a file URI would be
                            // refused on exposure.
                            Uri imageUri = ActivityNavigator.getUriForFile(this, cameraTempFile);
                            // The read grant goes with the content uri given to the camera app.
                            captureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                            startActivityForResult(captureIntent, 18);
                        } else {
                            Toast.makeText(this, R.string.camera_temp_file_error, Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    Toast.makeText(this, R.string.msg_no_camera, Toast.LENGTH_SHORT).show();
                }
            } else {
                // Camera is granted but storage is not, so only the two storage permissions are
                // requested, under code 5.
                PermissionChecker.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, 5);
            }
        } else {
            if (canRequestPermission) {
                // All three are requested under code 2, but onRequestPermissionsResult looks only
                // at the CAMERA result.
                PermissionChecker.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 2);
            } else {
                showPermissionsDialog(true, new String[]{Manifest.permission.CAMERA}, getString(R.string.picture_camera));
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only RESULT_OK results are handled, plus the notification settings result, which comes
        // back canceled; any other result code is ignored.
        if (resultCode == RESULT_OK || requestCode == REQ_NOTIFICATIONS_SETTINGS) {
            switch (requestCode) {
                case REQ_NOTIFICATIONS_SETTINGS:
                    // On Android 7.0 and above, an EmptyHolder is posted on EventBus only when
                    // notifications are now enabled; below that the result goes to the super call
                    // instead.
                    if (Build.VERSION.SDK_INT >= 24) {
                        NotificationManagerCompat manager = NotificationManagerCompat.from(this);
                        boolean enabled = manager.areNotificationsEnabled();
                        if (enabled) {
                            EventBus.getDefault().post(new EmptyHolder());
                        }
                    } else {
                        super.onActivityResult(requestCode, resultCode, data);
                    }
                    break;
                // Camera capture result, sent only with RESULT_OK.
                case 18:
                    if (Build.VERSION.SDK_INT > 28) {
                        FragmentManager fragmentManager = getSupportFragmentManager();
                        // The tag lookup decides whether to deliver the photo, and refills the
                        // selectPhotoFragment field after the activity was recreated.
                        Fragment fragment = fragmentManager.findFragmentByTag("AvatarSelectPhotoFragment");
                        if (selectPhotoFragment == null && fragment instanceof AvatarPhotoFragment) {
                            selectPhotoFragment = (AvatarPhotoFragment) fragment;
                        }
                        if (fragment != null) {
                            // The MediaStore uri saved by openCamera is resolved to a file path
                            // before it reaches the photo fragment.
                            selectPhotoFragment.selectPhoto(getRealPathFromUri(this, cameraOutputUri));
                        }
                    } else {
                        // Android 9 and below: a missing temp file throws at once rather than
                        // passing an empty path on.
                        if (null == cameraTempFile || !cameraTempFile.exists()) {
                            throw new RuntimeException("EasyPhotos拍照保存的图片不存在");
                        }
                        SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyyMMdd_HH_mm_ss", Locale.getDefault());
                        String timeStamp = timeStampFormat.format(new Date());
                        String imageFileName = String.format("IMG_%s.jpg", timeStamp);
                        // The capture is renamed in its own directory to IMG_ followed by a
                        // yyyyMMdd_HH_mm_ss timestamp and .jpg; if that name already exists or the
                        // rename fails, the temp name is kept.
                        File finalPicFile = new File(cameraTempFile.getParentFile(), imageFileName);
                        if (!finalPicFile.exists()) {
                            boolean success = cameraTempFile.renameTo(finalPicFile);
                            if (success) {
                                cameraTempFile = finalPicFile;
                            }
                        }
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // inJustDecodeBounds decodes only the image size, so no bitmap memory is
                        // allocated.
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(cameraTempFile.getAbsolutePath(), options);
                        PhotoUtils.scanFile(this, cameraTempFile);
                        // A file uri has no content provider, so the query in getRealPathFromUri
                        // returns null and the path comes from PhotoUtils.getPathFromUri.
                        Uri imageUri = Uri.fromFile(cameraTempFile);
                        FragmentManager fragmentManager = getSupportFragmentManager();
                        Fragment fragment = fragmentManager.findFragmentByTag("AvatarSelectPhotoFragment");
                        if (selectPhotoFragment == null && fragment instanceof AvatarPhotoFragment) {
                            selectPhotoFragment = (AvatarPhotoFragment) fragment;
                        }
                        if (fragment != null) {
                            selectPhotoFragment.selectPhoto(getRealPathFromUri(this, imageUri));
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Resolves a uri to a file path. A null cursor falls back to PhotoUtils.getPathFromUri. With a
     * first row, the DATA column is returned, or an empty string if the column is absent, null or
     * fails to read. With no rows, the result is an empty string. Both non-null cursor branches
     * close the cursor before returning.
     */
    public static String getRealPathFromUri(Context context, Uri contentUri) {
        String filePath = "";
        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = contentResolver.query(contentUri,
                null, null, null, null);
        if (cursor == null) {
            return PhotoUtils.getPathFromUri(context, contentUri);
        } else if (cursor.moveToFirst()) {
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            if (idx >= 0) {
                try {
                    filePath = cursor.getString(idx);
                } catch (Exception e) {
                    // A failed read is reported and filePath stays empty, so the caller still gets
                    // a string.
                    ErrorReporter.getInstance().report(e);
                }
            }
            cursor.close();
            return filePath != null ? filePath : "";
        } else {
            cursor.close();
            return "";
        }

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    public final void showFirstUseFragment() {
        // A new pager is created on every call under the tag "FirstUseAvatarFragment", and
        // AvatarPagerImpl gives its buttons the activity.
        AvatarPagerFragment mFragment = new AvatarPagerFragment();
        mFragment.showSafely(AiAvatarActivity.this, "FirstUseAvatarFragment");
        mFragment.listener = new AvatarPagerImpl(this);
    }

    /**
     * The first-use screen's callback; its buttons read the activity from it.
     */
    public static class AvatarPagerImpl implements AvatarPagerFragment.AvatarPagerCallback {
        public final AiAvatarActivity activity;

        public AvatarPagerImpl(AiAvatarActivity activity) {
            this.activity = activity;
        }
    }

    /**
     * Logs which screen the user acted on.
     */
    public void sendLabelLog(String label) {
        log.info("label: " + label);
    }

    @Override
    public void onBackPressed() {
        showExitAd();
        finish();
    }

}
