/*
 * Shows a "creating" dialog while an edit runs, and the dialog cannot be dismissed. onCreateView
 * reads the edit type from the "key_content" argument, blocks cancelling and the back key, and
 * spins an icon. It also picks a Lottie animation and an ad key for the type. If an interstitial
 * can be shown for that key, AdCheckTask runs after 1 s and the progress bar starts after the ad.
 * Otherwise the progress bar starts at once and ShowCancelButtonTask shows cancel after 10 s.
 * onDestroy cancels both animators and drops pending handler tasks.
 */
package app.ui.dialog2;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.airbnb.lottie.LottieAnimationView;

import photo.enhancer.ai.avatar.removal.cutout.retouch.R;

import app.ads.dialog.InterstitialAdHelper;
import app.ui.dialog.BaseDialogFragment;
import app.util.ScreenUtils2;
import welmero.photoeditor.photoai.main.ui.activity.EditBaseActivity;
import welmero.photoeditor.photoai.main.ui.toolbar.EditBarType;

public class CreatingDialogFragment extends BaseDialogFragment<EditBaseActivity> {

    public interface CancelListener {
        void onCancel();
    }

    public TextView titleView;
    public TextView contentView;
    public TextView cancelButton;

    /**
     * Replaced on each startProgressAnimation call. stopTranslateAnimation cancels the old one
     * first.
     */
    public ObjectAnimator translateAnimator;
    public ObjectAnimator rotateAnimator;

    public View progressView;
    public FrameLayout progressContainer;
    public AppCompatImageView progressIcon;
    public CancelListener cancelListener;
    /**
     * Null when there are no arguments or no "key_content" entry. A null type gives no Lottie
     * change and no formatted title.
     */
    public EditBarType editType;
    // Runs the delayed ad check and cancel button; whatever is still pending is dropped at destroy.
    public final Handler handler = new Handler();

    /**
     * translationX is reset to 0 before the cancel, so the bar returns to its rest place. When the
     * animator is not running, nothing is touched.
     */
    public final void stopTranslateAnimation() {
        if (translateAnimator != null && translateAnimator.isRunning()) {
            progressView.setTranslationX(0.0F);
            translateAnimator.cancel();
        }
    }

    /**
     * Can be reached more than once for one dialog, from onCreateView and from the ad callbacks.
     * A null type leaves the title empty.
     */
    public final void startProgressAnimation(EditBarType type) {
        contentView.setText(R.string.tv_is_creating_info);
        String title = "";
        // A null type maps to -1. Ordinals other than 0, 1, 3, 4 and 9 also leave the title empty,
        // and these numbers must follow EditBarType's declaration order.
        switch (type == null ? -1 : type.ordinal()) {
            case 0:
                title = getResources().getString(R.string.tv_is_creating_descratch);
                break;
            case 1:
                title = getResources().getString(R.string.tv_is_creating_enhancing);
                break;
            case 3:
                title = getResources().getString(R.string.tv_is_creating_colorize);
                break;
            case 4:
                title = getResources().getString(R.string.tv_is_creating_remove);
                break;
            case 9:
                title = getResources().getString(R.string.tv_is_creating_beauty);
                break;
        }
        // This replaces the formatted start title that onCreateView set.
        titleView.setText(title);
        progressContainer.setVisibility(View.VISIBLE);
        // The previous animator is cancelled before a new one is built, so repeated calls never
        // leave two animators moving the same view.
        stopTranslateAnimation();
        // Moves from 80 dp left of the rest place to 180 dp right of it, with both values
        // converted to pixels.
        float[] translationX = {-ScreenUtils2.dpToPx(80.0F), ScreenUtils2.dpToPx(180.0F)};
        translateAnimator = ObjectAnimator.ofFloat(progressView, "translationX", translationX);
        // One sweep takes 3 s, and the bar jumps back to the left start on each repeat until it is
        // cancelled.
        translateAnimator.setDuration(3000);
        translateAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        translateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        translateAnimator.setRepeatMode(ObjectAnimator.RESTART);
        translateAnimator.start();

        // Cancel is shown and the spinner is hidden once the bar runs. In the no-ad path,
        // onCreateView hides cancel again right afterwards.
        cancelButton.setVisibility(View.VISIBLE);
        progressIcon.setVisibility(View.GONE);
    }

    @androidx.annotation.Nullable
    @Override
    public View onCreateView(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup container, @androidx.annotation.Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.dialog_fragment_is_creating, container, false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            editType = (EditBarType) bundle.getSerializable("key_content");
        }

        // Non-cancelable together with BackKeyBlocker keeps outside taps and the back key from
        // closing the dialog.
        if (this.getDialog() != null) {
            this.getDialog().setCancelable(false);
            this.getDialog().setCanceledOnTouchOutside(false);
            this.getDialog().setOnKeyListener(BackKeyBlocker.INSTANCE);
        }

        progressContainer = contentView.findViewById(R.id.fr_progress_container);
        progressView = contentView.findViewById(R.id.progress_view);

        // Stays hidden until startProgressAnimation shows it.
        progressContainer.setVisibility(View.GONE);

        this.contentView = contentView.findViewById(R.id.tv_content);
        this.contentView.setText(R.string.tv_is_creating_start);
        LottieAnimationView funIcon = contentView.findViewById(R.id.iv_fun_icon);
        titleView = contentView.findViewById(com.luck.picture.lib.R.id.tv_title);
        progressIcon = contentView.findViewById(R.id.iv_progress);
        progressIcon.setVisibility(View.VISIBLE);

        // One full turn every 600 ms, repeating until onDestroy cancels it.
        rotateAnimator = ObjectAnimator.ofFloat(progressIcon, "rotation", 0.0F, 360.0F);
        rotateAnimator.setDuration(600);
        rotateAnimator.setRepeatMode(ObjectAnimator.RESTART);
        rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        rotateAnimator.start();

        // Used as a format string, with the edit type's text resource as its single argument.
        String title = getString(R.string.tv_is_start_creating);

        String adKey = "";

        if (editType != null) {

            // Uses the same ordinals as startProgressAnimation. For example, ordinal 1 pairs
            // lottie_enhance with "I_Enhancing". Other ordinals keep the empty key and the
            // layout's default animation.
            switch (editType.ordinal()) {
                case 0:
                    funIcon.setAnimation(R.raw.lottie_repair);
                    adKey = "I_Descratching";
                    break;
                case 1:
                    funIcon.setAnimation(R.raw.lottie_enhance);
                    adKey = "I_Enhancing";
                    break;
                case 3:
                    funIcon.setAnimation(R.raw.lottie_colorize);
                    adKey = "I_Colorizing";
                    break;
                case 4:
                    funIcon.setAnimation(R.raw.lottie_removal);
                    adKey = "I_Removing";
                    break;
                case 9:
                    funIcon.setAnimation(R.raw.lottie_beauty);
                    adKey = "I_Beautifying";
                    break;
            }

            // Runs only for a non-null type. Otherwise the title keeps its layout text until
            // startProgressAnimation clears it.
            titleView.setText(String.format(title, getString(editType.getTextRes())));
        }

        // Hidden at first. It is shown later by startProgressAnimation or ShowCancelButtonTask.
        cancelButton = contentView.findViewById(R.id.tv_cancel);
        cancelButton.setVisibility(View.GONE);
        cancelButton.setOnClickListener(new CancelRequestClickListener(this));

        // In the ad path, cancel stays hidden until startProgressAnimation runs. No
        // ShowCancelButtonTask is posted here.
        if (InterstitialAdHelper.canShowAd(getContext(), adKey)) {
            handler.postDelayed(new AdCheckTask(this, adKey), 1000L);
        } else {
            startProgressAnimation(editType);
            // startProgressAnimation has just shown cancel, so it is hidden again here to appear
            // only after the 10 s delay.
            cancelButton.setVisibility(View.GONE);
            handler.postDelayed(new ShowCancelButtonTask(this), 10000L);
        }
        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // rotateAnimator is assigned only in onCreateView, which may never have run.
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }
        stopTranslateAnimation();
        // A null token removes every pending task on this handler, so AdCheckTask and
        // ShowCancelButtonTask cannot run on a destroyed dialog.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = this.getDialog();
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        // For example, a 1080 px screen gives a 918 px wide window. A height of -2 is
        // WRAP_CONTENT.
        int width = (int) (ScreenUtils2.getScreenWidth() * 0.85f);
        window.setLayout(width, -2);
        window.setBackgroundDrawableResource(R.color.transparent);
    }
}
