/*
 * Close button of EnhanceDialog: dismisses it with state loss allowed and logs CLK_ToolExitEnhance
 * with the tool category as text; String.valueOf gives "null" if editType was never set.
 */
package app.editor.dialogs;

import android.view.View;

import app.analytics.EasyTracker;

public final class ExitEnhanceClickListener implements View.OnClickListener {
    public final EnhanceDialog enhanceDialog;

    public ExitEnhanceClickListener(EnhanceDialog enhanceDialog) {
        this.enhanceDialog = enhanceDialog;
    }

    @Override
    public final void onClick(View view) {
        this.enhanceDialog.dismissAllowingStateLoss();
        EasyTracker.getInstance().trackEvent("CLK_ToolExitEnhance", EasyTracker.CommonParams.wrap(String.valueOf(this.enhanceDialog.editType)));
    }
}
