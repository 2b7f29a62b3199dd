/*
 * Full-screen dialog fragment that previews an image before an edit and shows progress while the
 * edit runs. onCreateView reads a remote config value, loads the image on a one-off background
 * thread, wires the click listeners and picks texts by license state. startProcess then either
 * goes straight to the uploading view for licensed users or first runs a reward countdown for
 * others, and in both cases notifies the callback. showUploading and startAnimation drive the
 * scanning and sweeping progress animations, stopAnimation resets them, and showIdleState restores
 * the layout shown before the start. The back key is intercepted: after a start it opens an exit
 * dialog, otherwise it cancels through the callback.
 */
package app.editor.dialogs;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import photo.enhancer.ai.avatar.removal.cutout.retouch.R;

import welmero.photoeditor.photoai.main.ui.activity.EditBaseActivity;
import welmero.photoeditor.photoai.main.ui.view.CircleProgressBar;

import app.util.ScreenUtils2;
import app.common.Logger;
import app.analytics.EasyTracker;
import app.config.RemoteConfig;
import app.ui.dialog.BaseDialogFragment;
import app.billing.LicenseChecker;
import ai.request.PhotoUtils;
import app.core.edit.EditCallback;
import app.model.GuideViewModel;
import app.model.ToolGuide;
import app.ui.dialog2.ExitConfirmDialog;

/**
 * 编辑过程中产生的进度展示页面
 */
public class EditProgressDialog2 extends BaseDialogFragment<EditBaseActivity> implements DialogInterface.OnKeyListener {

    /**
     * 日志管理器
     */
    public static final Logger logger = Logger.forClass(EditProgressDialog2.class);

    /**
     * Static, so it is shared by every instance. Each onCreateView overwrites it from remote
     * config with a 15000 default, so 10000 only holds until the first view is created. It sets
     * both the countdown length and the ad progress bar maximum.
     */
    public static int rewardWaitMs = 10000;

    /**
     * 回调
     */
    public EditCallback callback;

    /**
     * 上下文
     */
    public Context context;

    /**
     * 编辑类型
     */
    public ToolGuide editType;

    public String pendingText;

    public GuideViewModel editSettings;

    /**
     * 扫描特效动画 view
     */
    public LottieAnimationView scanningAnimation;

    /**
     * Pulse animation on the speed-up button. It is started in onCreateView and cancelled in
     * onDestroyView.
     */
    public ObjectAnimator speedUpAnimator;

    /**
     * 进度 View
     */
    public View progressView;
    /**
     * UI
     */
    public LinearLayout bottomBars;

    public TextView watchAdsText;

    public RelativeLayout featureLayout;

    public RelativeLayout proLayout;

    public RelativeLayout adLoadingLayout;

    public CircleProgressBar adProgressBar;

    public TextView uploadTitle;

    public LinearLayout uploadingLayout;

    /**
     * End translationX of the progress sweep: screen width minus 60dp. For example, a 1080px
     * screen at density 3 gives 1080 - 180 = 900.
     */
    public int progressTravel;

    /**
     * Repeats without end once started, so it must be cancelled through stopAnimation.
     */
    public ObjectAnimator progressAnimator;

    /**
     * -1 means no progress text has been picked yet. stopAnimation resets it each time the sweep
     * stops or restarts.
     */
    public int currentIndex = -1;

    /**
     * String resources for the progress captions; the animator listener attached in startAnimation
     * is given this fragment.
     */
    public final int[] progressTexts = new int[]{
            R.string.text_reconstructing_details,
            R.string.text_add_more_pixels,
            R.string.text_increasing_quality,
            R.string.text_removing_blur,
            R.string.text_sharpening_picture,
    };

    public boolean adEnabled;

    /**
     * Set by startProcess and cleared in onDestroyView. onKey uses it to choose between the exit
     * dialog and a plain cancel.
     */
    public boolean proRequested = false;

    /**
     * Passed as the second argument to onApplyEdit when processing starts.
     */
    public boolean adDone = false;

    public View speedContainer;

    public ImageView previewImage;

    /**
     * Timestamp of the last accepted startProcess call, used for the 500 ms debounce.
     */
    public long lastClickTime = 0;

    public ImageView cropButton;

    /**
     * Cancelled before it is replaced, when uploading starts and on detach, so at most one
     * countdown ticks.
     */
    public CountDownTimer adCountDown;

    /**
     * One shared listener instance for the feature layout.
     */
    public final View.OnClickListener featureClickListener = new ShowLimitClickListener(this);

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for license checks and toasts. It is set to null in onDestroyView and onDetach, so
        // those uses rely on the fragment being attached.
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_progressing, container, false);
        RemoteConfig firebase = RemoteConfig.getInstance();
        // The config key is resolved through resolveKey. The long value in milliseconds is cast to
        // int and replaces the static wait.
        rewardWaitMs = (int) firebase.getLong(firebase.resolveKey("app_ProcessRewardLoadTime"), 15000L);
        cropButton = view.findViewById(R.id.iv_crop);
        cropButton.setOnClickListener(new CropClickListener(this));
        Bundle args = getArguments();
        if (null != args) {
            // Every later access to editType dereferences it without a check, so the arguments
            // must carry a ToolGuide under "edit_type".
            editType = (ToolGuide) args.getSerializable("edit_type");

            // A single-thread executor used once: shutdown after execute lets the queued load
            // finish and then ends the thread.
            ExecutorService loadExecutor = Executors.newSingleThreadExecutor();
            loadExecutor.execute(new LoadImageRunnable(this, args, view));
            loadExecutor.shutdown();

        }

        scanningAnimation = view.findViewById(R.id.lottie_scanning);
        view.findViewById(R.id.iv_back).setOnClickListener(new PreviewCloseListener(this));

        TextView title = view.findViewById(R.id.tv_pro_title);
        // The title template is filled with the text resource of the edit type.
        String content = String.format(Locale.getDefault(), getString(R.string.tv_pro_title_process), getResources().getString(editType.type.getTextRes()));
        title.setText(content);

        bottomBars = view.findViewById(R.id.ll_bottom_bars);
        uploadingLayout = view.findViewById(R.id.ll_uploading);
        progressView = view.findViewById(R.id.progress_view);

        featureLayout = view.findViewById(R.id.rl_feature);
        featureLayout.setOnClickListener(featureClickListener);
        proLayout = view.findViewById(R.id.rl_pro);
        proLayout.setOnClickListener(new GetProClickListener(this));

        adLoadingLayout = view.findViewById(R.id.view_ad_loading);
        adProgressBar = view.findViewById(R.id.cpb_ad_loading);

        watchAdsText = view.findViewById(R.id.tv_watch_ads);

        // The same variable is reused for two title views found by ids from two R classes, and
        // both get the edit type's title.
        TextView tvTopTitle = view.findViewById(R.id.btn_title);
        tvTopTitle.setText((editType.titleResId));
        tvTopTitle = view.findViewById(com.luck.picture.lib.R.id.tv_title);
        tvTopTitle.setText(editType.titleResId);
        uploadTitle = view.findViewById(R.id.tv_upload_title);

        // Computed once per view creation, so a later change in screen width is not picked up
        // until the view is rebuilt.
        progressTravel = ScreenUtils2.getScreenWidth() - ScreenUtils2.dpToPx(60f);

        speedContainer = view.findViewById(R.id.rl_speed_container);

        TextView tvInfo = view.findViewById(R.id.tv_upload_info);
        String function;
        // Maps by enum ordinal: ordinals 0, 3 and 7 get their own names and every other one falls
        // back to "enhancement". Reordering the enum constants changes this mapping.
        switch (editType.type.ordinal()) {
            case 0:
                function = getString(R.string.text_descratchiness);
                break;
            case 3:
                function = getString(R.string.text_colorization);
                break;
            case 7:
                function = getString(R.string.text_animation);
                break;
            default:
                function = getString(R.string.text_enhancement);
                break;
        }
        // Licensed users see the plain uploading text. Others also see the speed-up container and
        // a text variant that mentions speed.
        if (LicenseChecker.getInstance(context).isLicensed()) {
            String info = String.format(Locale.getDefault(), getString(R.string.tv_edit_progress_uploading_content), function);
            tvInfo.setText(info);
        } else {
            speedContainer.setVisibility(View.VISIBLE);
            String info = String.format(Locale.getDefault(), getString(R.string.tv_edit_progress_uploading_content_speed), function);
            tvInfo.setText(info);
        }

        View tvSpeedUp = view.findViewById(R.id.tv_speed_up);
        tvSpeedUp.setOnClickListener(new SpeedUpClickListener(this));

        // Started as soon as the view is built and runs until onDestroyView cancels it.
        speedUpAnimator = PhotoUtils.createPulseAnimator(tvSpeedUp, 0.9f, 0.9f, 1000);
        speedUpAnimator.start();

        featureLayout.setVisibility(View.VISIBLE);
        adLoadingLayout.setVisibility(View.GONE);
        cropButton.setVisibility(View.VISIBLE);

        return view;
    }

    /**
     * 打开进度动画
     */
    private void startAnimation() {
        // Cancels any running sweep first, so repeated calls never stack two animators on the same
        // view.
        stopAnimation();

        // Sweeps from 96dp off the left edge to progressTravel, taking 3000 ms per pass and
        // restarting forever.
        progressAnimator = ObjectAnimator.ofFloat(progressView, "translationX", -ScreenUtils2.dpToPx(96f), progressTravel);
        progressAnimator.setDuration(3000);
        progressAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

        progressAnimator.setRepeatCount(ValueAnimator.INFINITE);
        progressAnimator.setRepeatMode(ValueAnimator.RESTART);

        progressAnimator.addListener(new RepeatingTextAnimatorListener(this));

        progressAnimator.start();
    }

    /**
     * 停止进度动画，并将位置复位
     */
    public final void stopAnimation() {
        currentIndex = -1;
        // The position is only reset when an animator is actually running; currentIndex is reset
        // either way.
        if (progressAnimator != null && progressAnimator.isRunning()) {
            progressView.setTranslationX(0f);
            progressAnimator.cancel();
        }
    }

    /**
     * 开始计算开始前的状态
     */
    public void showIdleState() {

        // Restores the pre-start layout. It does not reset proRequested or cancel the countdown.
        stopAnimation();
        scanningAnimation.setVisibility(View.GONE);
        bottomBars.setVisibility(View.VISIBLE);
        uploadingLayout.setVisibility(View.GONE);
        featureLayout.setVisibility(View.VISIBLE);
        adLoadingLayout.setVisibility(View.GONE);
        cropButton.setVisibility(View.VISIBLE);
    }


    /**
     * 显示奖励弹窗
     */
    public final void openRewardDialog() {
        ToolGuide editType = this.editType;
        Bundle args = new Bundle();
        args.putSerializable("key_content", editType);
        ExitConfirmDialog rewardDialog = new ExitConfirmDialog();
        rewardDialog.setArguments(args);
        rewardDialog.showSafely(getActivity(), null);
        // The dialog gets the same EditCallback as this fragment, assigned after the showSafely
        // call.
        rewardDialog.callback = callback;
    }

    /**
     * 开始创建进入上传状态
     * <p>
     * UI 切换到正在创建图片的过程
     * 开始轮播动画
     *
     * @param fromFeature 为 true 时更新上传标题并开始进度动画
     */
    public void showUploading(boolean fromFeature) {

        // Cancels a pending ad countdown so it cannot act after the view has already moved to
        // uploading.
        if (adCountDown != null) {
            adCountDown.cancel();
        }

        cropButton.setVisibility(View.GONE);

        scanningAnimation.playAnimation();

        scanningAnimation.setVisibility(View.VISIBLE);

        bottomBars.setVisibility(View.GONE);

        uploadingLayout.setVisibility(View.VISIBLE);
        // getString needs an attached fragment, so the title and sweep are only updated when
        // isAdded is true.
        if (fromFeature && isAdded()) {
            String content = getString(R.string.tv_edit_progress_uploading);
            uploadTitle.setText(content);
            startAnimation();
        }
    }


    /**
     * 开始编辑的流程
     */
    public final void startProcess() {

        // Taps within 500 ms of the last accepted one are ignored. For example, with an accepted
        // tap at t=1000, a tap at t=1400 is dropped and one at t=1600 goes through.
        if (System.currentTimeMillis() - lastClickTime < 500) {
            return;
        }

        lastClickTime = System.currentTimeMillis();

        // When d.e.a.a.d_2.a() returns false, nothing changes except an error toast.
        boolean hasNetwork = d.e.a.a.d_2.a();
        if (hasNetwork) {
            EasyTracker easyTracker = EasyTracker.getInstance();
            Map<String, Object> params = new HashMap<>();
            //编辑类型
            params.put("function", editType.type.name());
            //是否为pro用户
            params.put("is_pro", LicenseChecker.getInstance(getActivity()).isLicensed());
            easyTracker.trackEvent("CLK_PreviewGoProcess", params);

            // Set before branching, so from here on the back key opens the exit dialog.
            proRequested = true;

            if (LicenseChecker.getInstance(getContext()).isLicensed()) {
                showUploading(true);
            } else {
                featureLayout.setVisibility(View.GONE);
                adLoadingLayout.setVisibility(View.VISIBLE);

                cropButton.setVisibility(View.GONE);

                if (adCountDown != null) {
                    adCountDown.cancel();
                }

                // The bar maximum equals the wait, and the timer ticks every 200 ms. For example,
                // a 15000 ms wait gives 75 ticks.
                adProgressBar.setMax(rewardWaitMs);
                adCountDown = new ProgressCountDownTimer(this, rewardWaitMs, 200L);
                adCountDown.start();
            }

            // Runs right away in both license branches, not after the countdown ends.
            if (callback != null) {
                callback.onApplyEdit(editType.type, adDone);
            }

        } else {
            Toast.makeText(this.context, getString(R.string.msg_network_error_failed), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so upsell views disappear once a license becomes active, for
        // example after returning from purchase.
        if (LicenseChecker.getInstance(context).isLicensed()) {
            watchAdsText.setVisibility(View.GONE);
            proLayout.setVisibility(View.GONE);
            speedContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window == null) {
                return;
            }
            // Making the dialog non-cancelable routes the back key through onKey instead of
            // dismissing it.
            dialog.setCancelable(false);
            dialog.setOnKeyListener(this);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
        }
    }

    @Override
    public void onDestroyView() {

        // Stops the sweep, the scanning animation and the pulse before the views go away, so no
        // animator keeps a reference to a detached view.
        stopAnimation();
        if (scanningAnimation != null && scanningAnimation.isAnimating()) {
            scanningAnimation.cancelAnimation();
            scanningAnimation.removeAllAnimatorListeners();
        }

        PhotoUtils.cancelAnimator(speedUpAnimator);

        proRequested = false;

        context = null;
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        context = null;
        if (adCountDown != null) {
            adCountDown.cancel();
        }

        super.onDetach();
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only ACTION_UP is handled and consumed, so each press acts once; ACTION_DOWN returns
        // false.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (proRequested) {
                openRewardDialog();
            } else if (callback != null) {
                callback.onCancel();
            }
            return true;
        }
        return false;
    }
}
