/*
 * Runnable that swaps the scanning animation for a loading dialog. The animation view is hidden,
 * then a non-cancelable LoadingFragment is shown with no tag.
 */
package app.edit.callback;

import android.view.View;

import app.ui.dialog2.LoadingFragment;
import welmero.photoeditor.photoai.main.ui.activity.EditAnimateActivity;

public final class ShowLoadingDialogTask implements Runnable {
    public final EditAnimateActivity activity;

    public ShowLoadingDialogTask(EditAnimateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.scanningAnimationView.setVisibility(View.GONE);
        LoadingFragment fragment = new LoadingFragment();
        fragment.setCancelable(false);
        fragment.showSafely(activity, null);
    }
}
