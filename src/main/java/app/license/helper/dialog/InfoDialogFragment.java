/*
 * Shows the billing unavailable notice and passes the OK tap to onConfirm, which subclasses
 * implement.
 */
package app.license.helper.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import app.ui.dialog.BaseDialogFragment;

import photo.enhancer.ai.avatar.removal.cutout.retouch.R;

/**
 * Tells that the billing service is not available now. Its OK button calls {@link #onConfirm()}.
 */
public abstract class InfoDialogFragment extends BaseDialogFragment<FragmentActivity> {

    /**
     * Called from the OK button's listener; what follows the notice is up to the subclass.
     */
    public abstract void onConfirm();

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertBuilder builder = new AlertBuilder(getActivity());
        builder.messageResId = R.string.th_dialog_billing_unavailable_msg;
        // The message is the only content set: no title and no negative button.
        builder.setPositiveButton(R.string.ok, (dialog, which) -> onConfirm());
        return builder.create();
    }
}
