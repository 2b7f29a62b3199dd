/*
 * Shows the result of an animate job in a full-screen dialog: a preview, recommended templates,
 * and save, share, volume and remove-watermark controls. onCreateView reads the file URI, image
 * URI, template list and demo flag from the arguments, starts BackgroundLoadTask on a one-off
 * executor, wires every control to onClick and records a usage count. Saving goes through
 * saveToGallery, which runs a VideoDownloadTask whose callback is EditorFragmentCallback. After
 * the user leaves for the upgrade screen, onResume either resubmits the animate job on the hosting
 * EditAnimateActivity or resumes playback with the current volume state.
 */
package app.editor.dialogs;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import lib.common.AsyncTaskRunner;
import app.common.Logger;
import app.foregroundservice.ActivityNavigator;
import app.analytics.EasyTracker;
import app.util.ArgBuilder;
import app.ui.dialog.BaseDialogFragment;
import app.ui.dialog2.DailyLimitDialog;
import app.ui.adapter.ResultAnimateAdapter;
import app.billing.LicenseChecker;
import app.save.SaveLimitManager;
import app.save.task.VideoDownloadTask;
import app.storage.prefs.PrefStore;
import app.model.AnimateTemplate;
import app.model.GuideViewModel;
import ai.request.PhotoUtils;

import photo.enhancer.ai.avatar.removal.cutout.retouch.R;

import welmero.photoeditor.photoai.main.ui.activity.EditAnimateActivity;
import welmero.photoeditor.photoai.main.ui.activity.ProLicenseUpgradeActivity;
import welmero.photoeditor.photoai.main.ui.toolbar.EditBarType;
import welmero.photoeditor.photoai.main.ui.view.RoundVideoView;

/**
 * Dialog fragment hosted by EditAnimateActivity that handles its own clicks and the dialog's back
 * key.
 */
public class AnimateSaveResultFragment extends BaseDialogFragment<EditAnimateActivity> implements View.OnClickListener, DialogInterface.OnKeyListener {

    public static final Logger LOG = Logger.forClass(AnimateSaveResultFragment.class);

    /**
     * Set in onAttach and cleared in onDetach, so it is null whenever the fragment is detached.
     */
    public Context context;
    public String imageUri;
    public ImageView volumeIcon;
    public RelativeLayout toastLayout;
    public RelativeLayout imageContainer;
    public ProgressBar progressBar;
    public RoundVideoView videoView;

    /**
     * Starts true and is the single source for the volume icon and the player volume in
     * onCreateView, onClick and onResume.
     */
    public boolean volumeOn = true;

    public AppCompatImageView previewImage;

    public GuideViewModel viewModel;
    public boolean isDemoImage;

    /**
     * Stays null unless something outside this class assigns it, so every use is null-checked and
     * onDestroy releases it only when present.
     */
    public MediaPlayer mediaPlayer;
    public String videoPath;
    public String fileUri;
    public AnimateResultListener listener;
    public List<AnimateTemplate> infoList = new ArrayList<>();
    /**
     * Set when the remove-watermark control is tapped; onResume reads it to decide whether
     * returning from the upgrade screen should resubmit the animate job.
     */
    public boolean watermarkClicked = false;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_animate_save_result, container, false);
        // Arguments are optional; without them fileUri, imageUri and isDemoImage keep their
        // defaults and infoList stays the empty list from its initializer.
        final Bundle arguments = getArguments();
        if (arguments != null) {
            fileUri = arguments.getString("key_file_uri");
            imageUri = arguments.getString("key_image_uri");
            infoList = arguments.getParcelableArrayList("key_info_list");
            isDemoImage = arguments.getBoolean("image_is_demo", false);
        }


        imageContainer = view.findViewById(R.id.tl_image_container);
        RelativeLayout removeWatermarkLayout = view.findViewById(R.id.ll_remove_watermark);
        previewImage = view.findViewById(R.id.iv_preview);
        previewImage.setVisibility(View.VISIBLE);

        progressBar = view.findViewById(R.id.pb_video);
        videoView = view.findViewById(R.id.vv_result);

        // A new single-thread executor runs BackgroundLoadTask away from this call, with the
        // fragment and the watermark layout passed in.
        ExecutorService loadExecutor = Executors.newSingleThreadExecutor();
        loadExecutor.execute(new BackgroundLoadTask(this, removeWatermarkLayout));
        // shutdown lets the task already queued finish but rejects new work, so the executor winds
        // down once the load is done.
        loadExecutor.shutdown();

        volumeIcon = view.findViewById(R.id.iv_volume);
        // The icon follows volumeOn; on a fresh fragment this is always the "on" image because the
        // field starts true.
        if (volumeOn) {
            volumeIcon.setImageResource(R.drawable.ic_volume_white);
        } else {
            volumeIcon.setImageResource(R.drawable.ic_volume_none_white);
        }
        volumeIcon.setOnClickListener(this);


        ImageView back = view.findViewById(R.id.iv_back);
        RelativeLayout btnShare = view.findViewById(R.id.rl_share);
        RelativeLayout btnSave = view.findViewById(R.id.rl_save);

        back.setOnClickListener(this);
        btnSave.setOnClickListener(this);
        btnShare.setOnClickListener(this);

        toastLayout = view.findViewById(R.id.rl_toast);
        toastLayout.setVisibility(android.view.View.GONE);

        RecyclerView shapeList = view.findViewById(R.id.rv_shape_list);
        shapeList.setHasFixedSize(true);
        shapeList.setNestedScrollingEnabled(false);

        // Two columns laid out vertically, so templates fill the grid row by row, two per row.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false);
        shapeList.setLayoutManager(manager);
        ResultAnimateAdapter shapeAdapter = new ResultAnimateAdapter();
        shapeAdapter.addVisibleItems(infoList);
        shapeList.setAdapter(shapeAdapter);
        // Template taps go to RecommendAnimateCallback, which keeps a reference to this fragment.
        shapeAdapter.listener = new RecommendAnimateCallback(this);

        // Increments the stored counter and then sends the value read back, so a stored 4 becomes
        // 5 and the event reports 5.
        PrefStore.setUnProUserCount(getContext(), PrefStore.getUnProUserCount(getContext()) + 1);
        EasyTracker tracker = EasyTracker.getInstance();
        HashMap<String, Object> params = new HashMap<>();
        params.put("use count", PrefStore.getUnProUserCount(getContext()));
        tracker.trackEvent("ACT_UseFreeSaveCount", params);
        return view;
    }

    /**
     * Saves the content at uri into the folder stored in preferences, through AsyncTaskRunner; the
     * download shows its progress and result on this fragment.
     */
    public final void saveToGallery(String uri) {
        // The target folder comes from preferences on each call, so changing the setting affects
        // the next save.
        String dirPath = PrefStore.getSavePicDirPath(getContext());
        File saveToDirectoryFile = new File(dirPath);

        VideoDownloadTask downloadTask = new VideoDownloadTask(getContext(), uri, saveToDirectoryFile, true);
        // EditorFragmentCallback receives the download's progress and result with a reference back
        // to this fragment.
        downloadTask.listener = new EditorFragmentCallback(this);
        AsyncTaskRunner.execute(downloadTask, new Void[0]);
    }

    public interface AnimateResultListener {

    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.iv_back:
                dismissAllowingStateLoss();
                break;

            case R.id.rl_save:

                // Licensed users save straight away; they are never checked against the daily
                // limit and use no free save.
                if (LicenseChecker.getInstance(getContext()).isLicensed()) {
                    EasyTracker.getInstance().trackEvent("CLK_SaveToGallery", null);
                    saveToGallery(fileUri);

                    return;
                }

                // An unlicensed user who has reached the limit gets the daily-limit dialog and
                // nothing is saved; showSafely is skipped if the fragment has no activity.
                if (SaveLimitManager.getInstance(getContext()).isSaveLimitReached()) {
                    BaseDialogFragment dialog = DailyLimitDialog.newInstance(EditBarType.Animate);
                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        dialog.showSafely(activity, "DailyLimitDialogFragment");
                    }
                    return;
                }

                // Otherwise one free save is used up before the download starts, so a failed
                // download still counts against the limit.
                SaveLimitManager.getInstance(getContext()).consumeFreeSave();
                EasyTracker.getInstance().trackEvent("CLK_SaveToGallery", null);
                saveToGallery(fileUri);
                break;

            case R.id.rl_share:

                EasyTracker.getInstance().trackEvent("CLK_ShareToSNS", null);

                // Sharing needs videoPath; while it is null the user only sees a toast and no
                // chooser opens.
                if (videoPath == null) {
                    PhotoUtils.showToast(getContext(), "Please save before sharing.");
                    return;
                }

                Activity activity = getActivity();
                if (activity != null) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.setType("video/*");
                    // The saved file is turned into a content URI through ActivityNavigator and
                    // attached as EXTRA_STREAM with a video MIME type.
                    Uri uriForFile = ActivityNavigator.getUriForFile(activity, new File(videoPath));
                    intent.putExtra(Intent.EXTRA_STREAM, uriForFile);
                    activity.startActivity(Intent.createChooser(intent, getString(R.string.share_picture_to)));
                }

                break;

            case R.id.iv_volume:
                try {
                    // The flag flips before the player is touched, so if setVolume throws
                    // IllegalStateException the flag has still changed while the icon has not.
                    volumeOn = !volumeOn;
                    if (volumeOn) {
                        EasyTracker.getInstance().trackEvent("CLK_SaveVoiceOnAnimate", null);
                        if (null != mediaPlayer) {
                            mediaPlayer.setVolume(1, 1);
                        }
                        volumeIcon.setImageResource(R.drawable.ic_volume_white);
                    } else {
                        EasyTracker.getInstance().trackEvent("CLK_SaveVoiceOffAnimate", null);
                        {
                            if (null != mediaPlayer) {
                                mediaPlayer.setVolume(0, 0);
                            }
                            volumeIcon.setImageResource(R.drawable.ic_volume_none_white);
                        }

                    }

                } catch (IllegalStateException exception) {
                    exception.printStackTrace();
                }

                break;

            case R.id.ll_remove_watermark:

                // Only the flag is set here; the effect appears in onResume once the user comes
                // back from ProLicenseUpgradeActivity.
                watermarkClicked = true;
                ArgBuilder.trackWithBarType(EditBarType.Animate, EasyTracker.getInstance(), "CLK_RemoveLogo");

                ProLicenseUpgradeActivity.start2(context, "animate_result");

                break;
            default:
                break;

        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // 去水印
        if (watermarkClicked && LicenseChecker.getInstance(context).isLicensed()) {

            // Reached only when the watermark control was tapped and a license is now present;
            // with no listener nothing happens and playback is not resumed either.
            if (listener != null) {
                EditAnimateActivity activity = (EditAnimateActivity) getActivity();
                // Mode 1 when the activity uploads as Base64, mode 2 otherwise; the job is
                // submitted, processing starts and the start time is stamped before this dialog
                // closes.
                int mode = activity.useBase64Upload ? 1 : 2;
                activity.submitAnimateTask(mode);
                activity.startAnimateProcessing();
                activity.requestStartTime = System.currentTimeMillis();
                dismissAllowingStateLoss();
            }
        } else {
            // 播放视频
            try {
                // In every other case playback resumes and the saved volume state is applied
                // again, since the player does not keep the icon in sync.
                if (mediaPlayer != null && volumeIcon != null) {
                    mediaPlayer.start();
                    if (volumeOn) {
                        mediaPlayer.setVolume(1, 1);
                        volumeIcon.setImageResource(R.drawable.ic_volume_white);
                    } else {
                        mediaPlayer.setVolume(0, 0);
                        volumeIcon.setImageResource(R.drawable.ic_volume_none_white);
                    }
                }
            } catch (IllegalStateException exception) {
                exception.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is released only if one was assigned; after release it cannot be used again.
        if (null != mediaPlayer) {
            mediaPlayer.release();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        final Dialog dialog = getDialog();
        final FragmentActivity activity = getActivity();

        // With no dialog, activity or window there is nothing to size and the key listener is not
        // installed.
        if (dialog == null || activity == null) {
            return;
        }

        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }

        // 监听返回按钮
        dialog.setOnKeyListener(this);

        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.MATCH_PARENT;

        // Both dimensions are MATCH_PARENT, so the dialog covers the whole window.
        window.setLayout(width, height);
    }

    @Override
    public void dismiss() {
        super.dismiss();

        if (listener != null) {
            // listener must be an EditAnimateActivity.SaveResultListener, otherwise this
            // cast throws ClassCastException after the dismiss.
            Objects.requireNonNull((EditAnimateActivity.SaveResultListener) listener);
        }
    }

    @Override
    public void onDetach() {
        // Cleared before the superclass call so that no stale Context is kept after detaching.
        context = null;
        super.onDetach();
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Only the key release dismisses, and returning true stops the dialog handling that
            // release itself; the key press returns false.
            if (event.getAction() == KeyEvent.ACTION_UP) {
                dismissAllowingStateLoss();
                return true;
            }
        }
        return false;
    }

}
