/*
 * Shows the feedback dialog when the "key_is_show_rate_dialog" flag in the "main" preferences is
 * unset or false. It then sets that flag to true through an editor from PrefStore.
 */
package app.editor.dialogs;

import android.content.Context;
import android.content.SharedPreferences;

import app.storage.prefs.PrefStore;
import app.ui.dialog2.FeedbackDialog;

public final class ShowRateDialogTask implements Runnable {

    public ShowRateDialogTask(SaveResultDialogFragment holder) {
        this.holder = holder;
    }

    public final SaveResultDialogFragment holder;

    @Override
    public final void run() {
        SaveResultDialogFragment holder = this.holder;
        SharedPreferences sharedPreferences = holder.getContext().getSharedPreferences("main", 0);
        // A null preferences object counts as not yet shown, so the dialog opens.
        if (sharedPreferences == null ? true : !sharedPreferences.getBoolean("key_is_show_rate_dialog", false)) {
            new FeedbackDialog().showSafely(holder.getActivity(), "AskUserIsLikeConfirmDialog");
            Context context = holder.getContext();
            SharedPreferences.Editor editor = PrefStore.edit(context);
            // If PrefStore returns no editor, no flag is written, and the next run finds it unset
            // and shows the dialog again.
            if (editor != null) {
                editor.putBoolean("key_is_show_rate_dialog", true);
                editor.apply();
            }
        }
    }
}
