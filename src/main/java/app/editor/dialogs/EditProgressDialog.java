/*
 * Full-screen, non-cancelable progress dialog shown while an edit tool runs. onCreateView reads
 * the tool from the arguments and hands the source image decode to ImageDecodeRunnable on a
 * one-thread executor. It also sets the title and upload wording by license state and starts three
 * animations: a pulsing speed-up button, a Lottie scan and an endlessly repeating sweep of
 * progressView. The back key opens ExitConfirmDialog instead of closing the dialog, and
 * onDestroyView stops all three animations. context lives from onAttach until onDestroyView or
 * onDetach, and the decode thread checks it before working.
 */
package app.editor.dialogs;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;

import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.billing.LicenseChecker;
import ai.request.PhotoUtils;
import app.ui.dialog2.ExitConfirmDialog;
import app.model.GuideViewModel;
import app.model.ToolGuide;
import app.core.edit.EditCallback;
import app.common.Logger;
import app.ui.dialog.BaseDialogFragment;
import app.util.ScreenUtils2;

import photo.enhancer.ai.avatar.removal.cutout.retouch.R;

import welmero.photoeditor.photoai.main.ui.activity.EditBaseActivity;

public class EditProgressDialog extends BaseDialogFragment<EditBaseActivity> implements
        DialogInterface.OnKeyListener {
    static {
        Logger.forClass(EditProgressDialog.class);
    }

    public LinearLayout uploadingLayout;
    public LottieAnimationView scanningAnimation;

    /**
     * Tool being run, read from the edit_type argument; its titleResId sets the title and its type
     * picks the word put into the upload text.
     */
    public ToolGuide editType;

    /**
     * Given to ExitConfirmDialog as its callback when back is pressed.
     */
    public EditCallback editListener;

    /**
     * Created lazily by ImageDecodeRunnable only when the image is a demo, then reused.
     */
    public GuideViewModel viewModel;

    public View speedContainer, progressView;
    public TextView uploadTitle;
    public ObjectAnimator translateAnimator;
    public ObjectAnimator speedAnimator;
    /**
     * End translationX of the sweep: screen width minus 60 dp. For example, 1080 px at density 3
     * gives 1080 - 180 = 900.
     */
    public int progressWidth;
    /**
     * -1 means no tip has been shown yet; resetProgress puts it back there.
     */
    public int tipIndex = -1;
    public final int[] tipTexts = {
            R.string.text_animate_tip_in_facial_recognition,
            R.string.text_add_more_pixels,
            R.string.text_in_facial_expression_synthesis,
            R.string.text_in_voice_synthesis,
            R.string.text_enhancing_video_quality
    };

    /**
     * Snaps progressView back to 0 before cancelling so the bar does not stay mid-sweep. The tip
     * cycle restarts even when no sweep is running.
     */
    public final void resetProgress() {
        tipIndex = -1;
        if (translateAnimator != null && translateAnimator.isRunning()) {
            progressView.setTranslationX(0);
            translateAnimator.cancel();
        }
    }

    /**
     * Opens ExitConfirmDialog tagged ExitEditProcess, passing the current tool under key_content
     * and editListener as its callback.
     */
    public final void showExitDialog() {
        ToolGuide type = editType;
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_content", type);
        ExitConfirmDialog exitDialog = new ExitConfirmDialog();
        exitDialog.setArguments(bundle);
        exitDialog.showSafely(getActivity(), "ExitEditProcess");
        exitDialog.callback = editListener;
    }

    /**
     * Set in onAttach and cleared in onDestroyView and onDetach; ImageDecodeRunnable reads it to
     * decide whether to decode at all.
     */
    public Context context;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_animate_progressing,
                container, false);
        Bundle args = getArguments();
        if (args != null) {
            editType = (ToolGuide) args.getSerializable("edit_type");

            // A new single-thread executor is made per view; shutdown still lets the queued decode
            // finish and then releases the thread.
            ExecutorService decodeExecutor = Executors.newSingleThreadExecutor();
            decodeExecutor.execute(new ImageDecodeRunnable(this, args, view));
            decodeExecutor.shutdown();
        }

        // init listener
        view.findViewById(R.id.iv_back).setOnClickListener(new PreviewCloseClickListener(this));
        scanningAnimation = view.findViewById(R.id.lottie_scanning);
        uploadingLayout = view.findViewById(R.id.ll_uploading);
        progressView = view.findViewById(R.id.progress_view);
        // set default title
        TextView titleView = view.findViewById(com.luck.picture.lib.R.id.tv_title);
        // editType is assigned only from the arguments above, so the dialog must be created with
        // an edit_type argument.
        int toolTitle = editType.titleResId;

        titleView.setText(toolTitle);
        uploadTitle = view.findViewById(R.id.tv_upload_title);
        progressWidth = ScreenUtils2.getScreenWidth() - ScreenUtils2.dpToPx(60f);

        speedContainer = view.findViewById(R.id.rl_speed_container);
        // This local string shadows the field, which is why the switch reads this.editType. Every
        // type other than Colorize, Descratch and Animate gets the enhancement wording.
        String editType = "";
        switch (this.editType.type) {
            case Colorize:
                editType = getString(R.string.text_colorization);
                break;
            case Descratch:
                editType = getString(R.string.text_descratchiness);
                break;
            case Animate:
                editType = getString(R.string.text_animation);
                break;
            default:
                editType = getString(R.string.text_enhancement);
                break;
        }
        TextView uploadInfo = view.findViewById(R.id.tv_upload_info);
        // Unlicensed users see the speed-up row and the speed variant of the upload text; licensed
        // users get the plain variant. Both are formatted with the tool word.
        if (!LicenseChecker.getInstance(context).isLicensed()) {
            speedContainer.setVisibility(View.VISIBLE);
            String uploading50To80 = getString(R.string.tv_edit_progress_uploading_content_speed);
            uploadInfo.setText(String.format(Locale.getDefault(), uploading50To80, editType));
        } else {
            String uploading = getString(R.string.tv_edit_progress_uploading_content);
            uploadInfo.setText(String.format(Locale.getDefault(), uploading, editType));
        }

        View speedUp = view.findViewById(R.id.tv_speed_up);
        speedUp.setOnClickListener(new ProSpeedUpClickListener(this));
        // Kept in speedAnimator so onDestroyView can stop it through PhotoUtils.cancelAnimator.
        speedAnimator = PhotoUtils.createPulseAnimator(speedUp, 0.9f,
                0.9f, 1000L);
        speedAnimator.start();

        scanningAnimation.playAnimation();
        scanningAnimation.setVisibility(View.VISIBLE);
        uploadingLayout.setVisibility(View.VISIBLE);

        // resetProgress runs before translateAnimator is replaced, so a sweep left from an earlier
        // view is cancelled and not orphaned.
        if (isAdded()) {
            resetProgress();
            if (LicenseChecker.getInstance(getContext()).isLicensed()) {
                uploadTitle.setText(getString(R.string.text_no_watermark));
            } else {
                uploadTitle.setText(getString(R.string.tv_edit_progress_uploading));
            }

            // Sweeps from 96 dp left of the start to progressWidth over 3 seconds and restarts
            // forever. The attached listener therefore gets an onAnimationRepeat every 3 seconds.
            translateAnimator = ObjectAnimator.ofFloat(progressView, "translationX",
                    -ScreenUtils2.dpToPx(96f), progressWidth);
            translateAnimator.setDuration(3000);
            translateAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            translateAnimator.setRepeatCount(ValueAnimator.INFINITE);
            translateAnimator.setRepeatMode(ValueAnimator.RESTART);
            translateAnimator.addListener(new TextCycleAnimatorListener(this));
            translateAnimator.start();
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        // Stops the sweep, the Lottie scan and the pulse before the view goes. Clearing context
        // here makes a decode task that has not yet reached its check do nothing.
        resetProgress();
        if (scanningAnimation != null && scanningAnimation.isAnimating()) {
            scanningAnimation.cancelAnimation();
            scanningAnimation.removeAllAnimatorListeners();
        }
        PhotoUtils.cancelAnimator(speedAnimator);
        context = null;
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        context = null;
        super.onDetach();
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Acts only on the up event of back, so one press opens one ExitConfirmDialog; returning
        // true blocks the dialog's default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            showExitDialog();
            return true;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Hides the speed-up row once the license check passes, for example on return from the
        // screen ProSpeedUpClickListener opens; nothing here shows it again.
        if (LicenseChecker.getInstance(context).isLicensed()) {
            speedContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        // Back is routed through onKey because the dialog is not cancelable, and the window is
        // stretched to fill the screen.
        dialog.setCancelable(false);
        dialog.setOnKeyListener(this);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
    }

}
