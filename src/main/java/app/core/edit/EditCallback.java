package app.core.edit;

import welmero.photoeditor.photoai.main.ui.toolbar.EditBarType;

/**
 * What the processing dialogs report to the editor: leaving, starting the edit, and asking to
 * unlock the result with an ad (showAd is true once the wait for the reward ad is over).
 */
public interface EditCallback {
    void onCancel();

    void onApplyEdit(EditBarType editBarType, boolean showLoading);

    void onRequestUnlock(boolean showAd);
}
