/*
 * Lets the user choose where avatar photos come from. The close, gallery and camera buttons each
 * get a click handler tied to this dialog. The gallery and camera handlers cast listener to
 * AvatarPhotoFragment.AvatarTakenListener and act only when it is set, while close always
 * dismisses. onStart then gives the window a pop animation, a fixed width and a transparent
 * background.
 */
package result.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import photo.enhancer.ai.avatar.removal.cutout.retouch.R;

import app.util.ScreenUtils2;
import app.ui.dialog.BaseDialogFragment;
import welmero.photoeditor.photoai.main.ui.avatar.activity.AiAvatarActivity;

public class TakenPhotoDialog extends BaseDialogFragment<AiAvatarActivity> {
    public TakenPhotoListener listener;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle saveInstanceState) {
        View view = inflater.inflate(R.layout.view_taken_photo_dialog, container, false);
        RelativeLayout rlGallery = (RelativeLayout) view.findViewById(R.id.rl_gallery);
        RelativeLayout rlCamera = (RelativeLayout) view.findViewById(R.id.rl_camera);
        view.findViewById(R.id.iv_close).setOnClickListener(new CloseClickListener(this));
        rlGallery.setOnClickListener(new GalleryClickListener(this));
        rlCamera.setOnClickListener(new CameraClickListener(this));
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setWindowAnimations(R.style.AnimationPop);
                // Width is 85% of the screen width, and -2 means wrap content for the height.
                window.setLayout((int) (ScreenUtils2.getScreenWidth() * 0.85f), -2);
                window.setBackgroundDrawableResource(R.color.transparent);
            }
        }
    }

    /**
     * Marker type with no methods. The handlers reach the fragment through the concrete
     * implementation.
     */
    public interface TakenPhotoListener {
    }
}
