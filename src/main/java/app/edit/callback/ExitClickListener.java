/*
 * Handles the exit button of the enhance editor. It logs an exit event for the current tool, then
 * asks the user to confirm, or finishes straight away once a result was saved.
 */
package app.edit.callback;

import android.view.View;

import app.analytics.EasyTracker;
import welmero.photoeditor.photoai.main.ui.activity.EditEnhanceActivity;

public final class ExitClickListener implements View.OnClickListener {
    public final EditEnhanceActivity activity;

    public ExitClickListener(EditEnhanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        EditEnhanceActivity act = activity;
        // Events exist only for ordinals 0, 1, 3 and 4. Ordinal 2 or any other value logs nothing
        // but still goes on to the exit step below.
        switch (act.currentBarType.ordinal()) {
            case 0:
                EasyTracker.getInstance().trackEvent("CLK_ExitDescratch", null);
                break;
            case 1:
                EasyTracker.getInstance().trackEvent("CLK_ExitEnhance", null);
                break;
            case 3:
                EasyTracker.getInstance().trackEvent("CLK_ExitColorize", null);
                break;
            case 4:
                EasyTracker.getInstance().trackEvent("CLK_ExitRemove", null);
                break;
        }
        if (!act.hasSavedResult) {
            act.showExitEdit();
        } else {
            act.finishEdit();
        }
    }
}
