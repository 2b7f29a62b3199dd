/*
 * Builds the price-load failure notice; subclasses decide through onClose what happens when the
 * user closes it.
 */
package app.license.helper.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import app.ui.dialog.BaseDialogFragment;

import photo.enhancer.ai.avatar.removal.cutout.retouch.R;

/**
 * Tells that the prices could not be loaded. Its close button calls {@link #onClose()}.
 */
public abstract class CloseableDialogFragment extends BaseDialogFragment<FragmentActivity> {

    /**
     * Called from the close button's click listener.
     */
    public abstract void onClose();

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertBuilder builder = new AlertBuilder(getActivity());
        builder.messageResId = R.string.th_dialog_price_load_failed_msg;
        builder.setPositiveButton(R.string.th_dialog_close, (dialog, which) -> onClose());
        // No title or second button is set, unlike the Google Play notice.
        return builder.create();
    }
}
