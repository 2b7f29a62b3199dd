/*
 * The edit-image counterpart of QualityDialogListener: it saves the picker value under
 * "user_edit_image_quality" when the dialog button is pressed, then ends the app process.
 */
package app.developer.listener;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.NumberPicker;

import app.storage.prefs.PrefStore;

import welmero.photoeditor.photoai.main.ui.developer.MiscInfoDebugActivity;

public final class QualityResetDialogListener implements DialogInterface.OnClickListener {

    public final MiscInfoDebugActivity.EditImageQualityDialogFragment fragment;
    public final NumberPicker picker;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MiscInfoDebugActivity.EditImageQualityDialogFragment fragment = this.fragment;
        int value = this.picker.getValue();
        Context context = fragment.getContext();
        SharedPreferences.Editor editor = PrefStore.edit(context);
        // If no editor is returned, nothing is written, but the flush and the process kill below
        // still run.
        if (editor != null) {
            editor.putInt("user_edit_image_quality", value);
            editor.apply();
        }
        // apply() only schedules the disk write, so the store is flushed before the process is
        // ended.
        PrefStore.flush(fragment.getContext());
        // Restart is needed for the new quality to take effect
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public QualityResetDialogListener(MiscInfoDebugActivity.EditImageQualityDialogFragment fragment, NumberPicker picker) {
        this.fragment = fragment;
        this.picker = picker;
    }
}
