package app.ui.fragment;

import androidx.fragment.app.DialogFragment;

/**
 * Shows a dialog over a BaseFragment once the fragment runs its pending tasks.
 */
public class PendingDialogShowTask implements Runnable {
    public final BaseFragment fragment;
    public final DialogFragment dialog;
    public final String tag;

    public PendingDialogShowTask(BaseFragment fragment, DialogFragment dialog, String tag) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.tag = tag;
    }

    @Override
    public void run() {
        dialog.show(fragment.getChildFragmentManager(), tag);
    }
}
