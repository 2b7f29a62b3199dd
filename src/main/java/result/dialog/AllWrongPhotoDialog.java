package result.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import photo.enhancer.ai.avatar.removal.cutout.retouch.R;
import app.util.ScreenUtils2;
import app.ui.dialog.BaseDialogFragment;
import welmero.photoeditor.photoai.main.ui.avatar.activity.AiAvatarActivity;

/**
 * Tells the user that none of the chosen photos shows one clear face; its button closes it so
 * other photos can be picked.
 */
public class AllWrongPhotoDialog extends BaseDialogFragment<AiAvatarActivity> {

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle saveInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_all_wrong_photo, container, false);
        view.findViewById(R.id.tv_reupload).setOnClickListener(new ReuploadClickListener(this));
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // 85% of the screen width, wrapped height, as the other avatar dialogs.
                window.setLayout((int) (ScreenUtils2.getScreenWidth() * 0.85f), -2);
                window.setBackgroundDrawableResource(R.color.transparent);
            }
        }
    }
}
