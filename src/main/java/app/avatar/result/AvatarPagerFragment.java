/*
 * Builds a full-screen dialog from fragment_avatar_pager. The close icon and try button get click
 * listeners that hold this fragment, and the video view is pointed at a bundled raw video with a
 * shared prepared listener. onStart stretches the dialog window to match its parent. onResume
 * makes the root view take focus so that the back key reaches TryBackKeyListener.
 */
package app.avatar.result;

import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import app.ui.dialog.BaseDialogFragment;
import photo.enhancer.ai.avatar.removal.cutout.retouch.R;
import welmero.photoeditor.photoai.main.ui.avatar.activity.AiAvatarActivity;

/**
 * First-use page of the avatar flow: a looping sample video, a try button that opens the gender
 * choice and a close button that ends the activity.
 */
public class AvatarPagerFragment extends BaseDialogFragment<AiAvatarActivity> {
    public static final int PLAYER_STATE = 0;
    public AvatarPagerCallback listener;
    public VideoView videoView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_avatar_pager, container, false);
        AppCompatImageView closeIcon = view.findViewById(R.id.iv_close);
        closeIcon.setOnClickListener(new CloseTryClickListener(this));
        TextView tryButton = view.findViewById(R.id.tv_try);
        tryButton.setOnClickListener(new TryAvatarClickListener(this));
        videoView = view.findViewById(R.id.vv_item);
        videoView.setVideoURI(Uri.parse("android.resource://" + inflater.getContext().getPackageName() + "/" + R.raw.ai_avatar_main));
        videoView.setOnPreparedListener(PlayerPreparedListener.INSTANCE);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // If the fragment has no view there is nothing to focus, so no key listener is set.
        if (getView() == null) {
            return;
        }
        // The root view has to hold focus for its key listener to get the back key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        // A new listener is made on every resume; a view holds one OnKeyListener, so this replaces
        // the earlier one rather than adding to it.
        getView().setOnKeyListener(new TryBackKeyListener(this));
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // With no dialog or no window there is nothing to resize, and the layout is left as it
        // was.
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        // Writing the changed params back through setAttributes is what applies them to the
        // window.
        window.setAttributes(params);
    }

    /**
     * CloseTryClickListener and TryAvatarClickListener cast it to AiAvatarActivity.AvatarPagerImpl.
     */
    public interface AvatarPagerCallback {
    }
}
