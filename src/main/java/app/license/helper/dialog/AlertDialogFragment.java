/*
 * A dialog fragment for the already-purchased case; the action of its contact button is left to
 * subclasses through onConfirm.
 */
package app.license.helper.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import app.ui.dialog.BaseDialogFragment;

import photo.enhancer.ai.avatar.removal.cutout.retouch.R;

/**
 * Tells that the account has already purchased. Its contact button calls {@link #onConfirm()};
 * cancel only closes it.
 */
public abstract class AlertDialogFragment extends BaseDialogFragment<FragmentActivity> {

    /**
     * Runs when the contact button is tapped; subclasses supply what contacting means.
     */
    public abstract void onConfirm();

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The builder uses the hosting activity, which is attached while the fragment creates its
        // dialog.
        AlertBuilder builder = new AlertBuilder(getActivity());
        builder.messageResId = R.string.th_dialog_already_purchased_msg;
        builder.setPositiveButton(R.string.th_dialog_contact_us, (dialog, which) -> onConfirm());
        builder.setNegativeButton(R.string.cancel, null);
        return builder.create();
    }
}
