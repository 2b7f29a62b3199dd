/*
 * Runs after CreatingDialogFragment's 1 s delay. If an interstitial can be shown for the content
 * key at this point, it shows the ad and leaves the progress animation to AdShowCallback.
 * Otherwise it starts the animation at once.
 */
package app.ui.dialog2;

import app.ads.dialog.InterstitialAdHelper;
import welmero.photoeditor.photoai.main.ui.toolbar.EditBarType;

public final class AdCheckTask implements Runnable {
    public final CreatingDialogFragment dialog;
    public final String contentKey;

    public AdCheckTask(CreatingDialogFragment dialog, String contentKey) {
        this.dialog = dialog;
        this.contentKey = contentKey;
    }

    @Override
    public final void run() {
        String contentKey = this.contentKey;
        CreatingDialogFragment dialog = this.dialog;
        // The edit type is read from the dialog when the task runs and passed on, so both branches
        // use the same value.
        EditBarType editType = dialog.editType;
        if (InterstitialAdHelper.canShowAd(dialog.getContext(), contentKey)) {
            InterstitialAdHelper.showAd(dialog.getActivity(), contentKey, new AdShowCallback(dialog, editType));
        } else {
            dialog.startProgressAnimation(editType);
        }
    }
}
