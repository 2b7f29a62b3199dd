package com.welvelix.common.permissionguide.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import app.ui.dialog.BaseDialogFragment;

import com.welvelix.common.permissionguide.R;
import com.welvelix.common.permissionguide.view.PermissionGuideTapAndEnableAnimView;
import com.welvelix.common.ui.activity.DialogFragmentActivity;

/**
 * Shows, above the system settings screen, how to grant a permission there: tap this app in the
 * list, then turn on its switch. Closing the guide closes this activity.
 */
public class CommonGuideDialogActivity extends DialogFragmentActivity {

    /**
     * @param guideType 4 is the guide to tap the app and turn on its switch, the only one there is
     */
    public static void start(Context context, int guideType) {
        Intent intent = new Intent(context, CommonGuideDialogActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void showDialogFragment() {
        new GuideDialogFragment().showSafely(this, "CommonGuideDialogFragment");
    }

    public static class GuideDialogFragment extends BaseDialogFragment {

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            AlertBuilder builder = new AlertBuilder(getActivity());
            builder.title = getString(R.string.permission_guide_title, getString(R.string.app_name));
            builder.customView = new PermissionGuideTapAndEnableAnimView(getActivity());
            builder.setPositiveButton(R.string.ok, null);
            return builder.create();
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            super.onDismiss(dialog);
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }
}
