/*
 * Starts the dialog's progress animation with the edit type captured at construction. It does this
 * from either callback and whatever the success flag is.
 */
package app.ui.dialog2;

import app.ads.dialog.InterstitialAdHelper;
import welmero.photoeditor.photoai.main.ui.toolbar.EditBarType;

/**
 * Starts the progress animation once the interstitial ad has finished or been shown.
 */
public class AdShowCallback implements InterstitialAdHelper.InterstitialCallback {

    public final CreatingDialogFragment dialog;
    public final EditBarType editType;

    public AdShowCallback(CreatingDialogFragment dialog, EditBarType editType) {
        this.dialog = dialog;
        this.editType = editType;
    }

    @Override
    public void onResult(boolean success) {
        // If both callbacks fire, startProgressAnimation runs twice. That is allowed, because it
        // cancels a running translate animator first.
        dialog.startProgressAnimation(editType);
    }

    @Override
    public void onAdShowed() {
        dialog.startProgressAnimation(editType);
    }
}
