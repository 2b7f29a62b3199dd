/*
 * Handles the exit button on the photo edit screen. It logs an exit event keyed to the current
 * toolbar type, then either asks for confirmation or closes the screen.
 */
package app.edit.callback;

import android.view.View;

import app.analytics.EasyTracker;

import welmero.photoeditor.photoai.main.ui.activity.EditPhotoActivity;

public final class ExitClickListener2 implements View.OnClickListener {
    public final EditPhotoActivity activity;

    public ExitClickListener2(EditPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        EditPhotoActivity editPhotoActivity = this.activity;

        // Ordinals map to events as 0 Descratch, 1 Enhance, 3 Colorize and 4 Remove; ordinal 2 and
        // any ordinal above 4 log nothing.
        int i = editPhotoActivity.currentBarType.ordinal();
        if (i != 0) {
            if (i != 1) {
                if (i != 3) {
                    if (i == 4) {
                        EasyTracker.getInstance().trackEvent("CLK_ExitRemove", null);
                    }
                } else {
                    EasyTracker.getInstance().trackEvent("CLK_ExitColorize", null);
                }
            } else {
                EasyTracker.getInstance().trackEvent("CLK_ExitEnhance", null);
            }
        } else {
            EasyTracker.getInstance().trackEvent("CLK_ExitDescratch", null);
        }

        // With no saved result the exit dialog is shown; once a result is saved, the activity
        // finishes directly.
        if (!editPhotoActivity.hasSavedResult) {
            editPhotoActivity.showExitEdit();
        } else {
            editPhotoActivity.finish();
        }
    }
}
