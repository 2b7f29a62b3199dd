/*
 * Shows the Google Play unavailable notice with a title and a message, and passes the OK tap to
 * the subclass's onConfirm.
 */
package app.license.helper.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import app.ui.dialog.BaseDialogFragment;

import photo.enhancer.ai.avatar.removal.cutout.retouch.R;

/**
 * Tells that Google Play is not available for purchases. Its OK button calls {@link #onConfirm()}.
 */
public abstract class ConfirmDialogFragment extends BaseDialogFragment<FragmentActivity> {

    /**
     * Subclasses decide what acknowledging the notice leads to.
     */
    public abstract void onConfirm();

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertBuilder builder = new AlertBuilder(getActivity());
        // Of the four purchase notices, only this one sets a title.
        builder.setTitle(R.string.th_dialog_gp_unavailable_title);
        builder.messageResId = R.string.th_dialog_gp_unavailable_msg;
        builder.setPositiveButton(R.string.ok, (dialog, which) -> onConfirm());
        return builder.create();
    }
}
