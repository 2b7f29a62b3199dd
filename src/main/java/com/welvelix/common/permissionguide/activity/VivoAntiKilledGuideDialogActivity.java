/*
 * Hosts a guide dialog fragment that cannot be cancelled by the user. Closing the fragment
 * finishes the hosting activity, so the activity lasts exactly as long as the dialog.
 */
package com.welvelix.common.permissionguide.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;

import app.tip.TipManager;
import app.ui.dialog.BaseDialogFragment;

import com.welvelix.common.ui.activity.DialogFragmentActivity;

public class VivoAntiKilledGuideDialogActivity extends DialogFragmentActivity {
    @Override
    public void showDialogFragment() {
        GuideDialogFragment guideDialogFragment = new GuideDialogFragment();
        // With cancelable off, back presses and outside taps do not dismiss the dialog.
        guideDialogFragment.setCancelable(false);
        guideDialogFragment.showSafely(this, "HowToDoDialogFragment");
    }

    public static class GuideDialogFragment extends BaseDialogFragment {

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            TipManager
                    .getInstance()
                    .getOptions();
            throw new NullPointerException();
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            super.onDismiss(dialog);

            // The fragment may already be detached when it is dismissed, so the host is finished
            // only if it is still attached.
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }
}
