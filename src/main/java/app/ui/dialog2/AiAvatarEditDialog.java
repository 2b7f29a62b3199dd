package app.ui.dialog2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import app.ui.dialog.BaseDialogFragment;

import photo.enhancer.ai.avatar.removal.cutout.retouch.R;

/**
 * Tells the user that this copy of the app is not the official one; its only button leaves the
 * screen that showed it.
 */
public class AiAvatarEditDialog extends BaseDialogFragment<FragmentActivity> {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_sign_error, container, false);
        view.findViewById(R.id.tv_back).setOnClickListener(new BackClickListener(this));
        return view;
    }

    public void onBackClick() {
        finishActivity();
    }
}
