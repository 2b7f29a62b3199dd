/*
 * Exists only to show one dialog, which DialogFragmentActivity asks for on first creation. The
 * dialog's positive button opens this app's details page in the system settings. Any dismissal,
 * whether by either button or by cancelling, finishes the activity.
 */
package com.welvelix.common.runtimepermissionguide.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.NonNull;

import app.ui.dialog.BaseDialogFragment;

import com.welvelix.common.permissionguide.R;
import com.welvelix.common.ui.activity.DialogFragmentActivity;

/**
 * Tells that a permission was refused for good and opens the app's settings page to allow it.
 * Closing the dialog closes this activity.
 */
public class RuntimePermissionGuideActivity extends DialogFragmentActivity {

    @Override
    public void showDialogFragment() {
        new GuideDialogFragment().showSafely(this, "RuntimePermissionGuideDialogFragment");
    }

    public static class GuideDialogFragment extends BaseDialogFragment {

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            AlertBuilder builder = new AlertBuilder(getActivity());
            builder.messageResId = R.string.runtime_permission_guide_msg;
            // The package URI names this app, which is how ACTION_APPLICATION_DETAILS_SETTINGS
            // knows whose settings page to open.
            builder.setPositiveButton(R.string.open_settings, (dialog, which) -> startActivity(
                    new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", requireContext().getPackageName(), null))));
            builder.setNegativeButton(R.string.cancel, null);
            return builder.create();
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            super.onDismiss(dialog);
            // getActivity can return null if the fragment is already detached when the dismiss
            // arrives, so the activity is finished only when one is there.
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }
}
