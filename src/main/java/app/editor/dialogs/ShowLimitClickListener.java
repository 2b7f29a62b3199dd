/*
 * Puts the start of processing in EditProgressDialog2 behind a daily save limit. When the remote
 * flag app_ProgressIsNeedLimit is on and SaveLimitManager reports the limit reached, it shows a
 * DailyLimitDialog for the current edit type and logs ACT_ShowTimesLimit. In every other case it
 * calls startProcess.
 */
package app.editor.dialogs;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Lifecycle;

import java.util.HashMap;

import app.analytics.EasyTracker;
import app.config.RemoteConfig;
import app.save.SaveLimitManager;
import app.ui.dialog2.DailyLimitDialog;
import app.ui.fragment.BaseFragment;
import app.ui.fragment.PendingDialogShowTask;

public final class ShowLimitClickListener implements View.OnClickListener {
    public final EditProgressDialog2 fragment;

    @Override
    public final void onClick(View view) {
        EditProgressDialog2 fragment = this.fragment;
        RemoteConfig config = RemoteConfig.getInstance();
        // A missing flag reads false, which skips the limit check and starts processing.
        if (config.getBoolean(config.resolveKey("app_ProgressIsNeedLimit"), false)) {
            if (SaveLimitManager.getInstance(fragment.getActivity()).isSaveLimitReached()) {
                DialogFragment dialog = DailyLimitDialog.newInstance(fragment.editType.type);
                if ((Object) fragment instanceof BaseFragment) {
                    BaseFragment baseFragment = (BaseFragment) (Object) fragment;
                    // Queue the dialog until the fragment is started, otherwise show it right away
                    if (baseFragment.getLifecycle().getCurrentState() != Lifecycle.State.STARTED
                            && baseFragment.getLifecycle().getCurrentState() != Lifecycle.State.RESUMED) {
                        PendingDialogShowTask task = new PendingDialogShowTask(baseFragment, dialog, "DailyLimitDialogFragment");
                        // The queued task carries the same tag as the direct show, so the dialog
                        // is identified the same way either path.
                        baseFragment.pendingTasks.add(task);
                    } else {
                        // Shown through the child fragment manager, so the dialog belongs to this
                        // fragment.
                        dialog.show(baseFragment.getChildFragmentManager(), "DailyLimitDialogFragment");
                    }
                } else {
                    dialog.show(fragment.getChildFragmentManager(), "DailyLimitDialogFragment");
                }
                // The event is logged only on the limit path, after the dialog has been shown or
                // queued, with the edit type's enum name and a fixed Save action.
                EasyTracker tracker = EasyTracker.getInstance();
                HashMap<String, Object> params = new HashMap<>();
                params.put("enter_edit_type", fragment.editType.type.name());
                params.put("action", "Save");
                tracker.trackEvent("ACT_ShowTimesLimit", params);
            } else {
                fragment.startProcess();
            }
        } else {
            fragment.startProcess();
        }
    }

    public ShowLimitClickListener(EditProgressDialog2 fragment) {
        this.fragment = fragment;
    }
}
