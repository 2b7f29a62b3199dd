/*
 * Bottom-anchored dialog that previews one animate template, read from the "selectorTemplate"
 * argument. onCreateView plays the template's video resource in a RoundVideoView through an
 * android.resource URI and shows the template image when one is set. It then wires
 * AudioPreparedListener, the volume toggle and AnimateClickListener for the apply button. Back key
 * up dismisses the dialog. onStart makes the window full width with wrapped height, pinned to the
 * bottom with a slide animation.
 */
package app.editor.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import app.model.AnimateTemplate;
import app.ui.dialog.BaseDialogFragment;

import photo.enhancer.ai.avatar.removal.cutout.retouch.R;

import welmero.photoeditor.photoai.main.ui.activity.EditAnimateActivity;
import welmero.photoeditor.photoai.main.ui.view.RoundVideoView;

public class VideoPreviewFragment extends BaseDialogFragment<EditAnimateActivity> implements DialogInterface.OnKeyListener {

    public ProgressBar progressBar;
    /**
     * Must be set by the arguments; a null template makes the URI building below throw a
     * NullPointerException.
     */
    public AnimateTemplate template;
    public Context context;
    public PreviewCallback callback;
    public CardView imageContainer;
    public AppCompatImageView itemImage;
    public ImageView volumeButton;
    @Nullable
    public MediaPlayer mediaPlayer;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_selector_template_preview, container, false);

        Bundle args = getArguments();
        if (args != null) {
            template = args.getParcelable("selectorTemplate");
        }
        // The context is kept for building the resource URI below and is captured here, while the
        // fragment is attached.
        context = getContext();
        progressBar = view.findViewById(R.id.progress);
        view.findViewById(R.id.iv_back).setOnClickListener(new DismissClickListener(this));
        RoundVideoView videoView = view.findViewById(R.id.vv_item);
        imageContainer = view.findViewById(R.id.cd_image_container);
        itemImage = view.findViewById(R.id.iv_item);
        volumeButton = view.findViewById(R.id.iv_volume_controller);

        progressBar.setVisibility(View.GONE);
        String videoUrl = "android.resource://" + context.getPackageName() + "/" + template.videoResId;
        videoView.setVideoURI(Uri.parse(videoUrl));
        // 0 is never a valid resource id, so it means the template has no image.
        if (template.imageResId != 0) {
            itemImage.setImageResource(template.imageResId);
        }

        videoView.setOnPreparedListener(new AudioPreparedListener(this));
        volumeButton.setOnClickListener(new VoiceToggleClickListener(this));
        TextView applyButton = view.findViewById(R.id.tv_btn);
        applyButton.setOnClickListener(new AnimateClickListener(this));

        return view;
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int key, KeyEvent keyEvent) {
        if ((key == KeyEvent.KEYCODE_BACK) && keyEvent.getAction() == KeyEvent.ACTION_UP) {
            dismiss();
            return true;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The image container and image are shown again on every resume, including after returning
        // from the background.
        imageContainer.setVisibility(View.VISIBLE);
        itemImage.setVisibility(View.VISIBLE);
    }


    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Activity activity = getActivity();
        if (dialog != null && activity != null) {
            Window window = dialog.getWindow();
            if (window == null) {
                return;
            }
            // Back presses reach onKey through this listener, which consumes ACTION_UP and
            // dismisses.
            dialog.setOnKeyListener(this);

            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            // Full screen width with wrapped height, so the preview sits as a sheet rather than
            // covering the screen.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);//设置大小

            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.DialogBottomAnimation);
        }
    }

    public interface PreviewCallback {
    }
}
