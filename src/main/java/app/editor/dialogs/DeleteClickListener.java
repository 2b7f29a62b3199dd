/*
 * Handles the delete button of the draft history screen. With nothing selected it shows a toast;
 * otherwise it opens a DraftDeleteDialog that carries the number of selected drafts and is wired
 * back to the history activity's listener.
 */
package app.editor.dialogs;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import app.edit.callback.HistoryListListener;
import app.ui.dialog2.DraftDeleteDialog;
import photo.enhancer.ai.avatar.removal.cutout.retouch.R;

import welmero.photoeditor.photoai.main.ui.activity.HistoryListActivity;

public final class DeleteClickListener implements View.OnClickListener {
    public final HistoryFragment fragment;

    @Override
    public final void onClick(View view) {
        HistoryFragment fragment = this.fragment;
        // An empty selection never opens the dialog; the long toast asks the user to pick items
        // first.
        if (fragment.selectedItems.size() == 0) {
            Toast.makeText(fragment.context, fragment.getString(R.string.text_delete_check_info), Toast.LENGTH_LONG).show();
        } else {
            HistoryFragment.HistoryListener listener = fragment.listener;
            // Without a listener the click does nothing. The cast below requires the listener to
            // be a HistoryListActivity.Listener and throws ClassCastException otherwise.
            if (listener != null) {
                int size = fragment.selectedItems.size();
                HistoryListActivity.Listener historyListener = (HistoryListActivity.Listener) listener;
                DraftDeleteDialog dialog = new DraftDeleteDialog();
                Bundle args = new Bundle();
                // Only the count is passed, not the items; for example, three selected drafts put
                // 3 under this key.
                args.putInt("select_delete_image_count", size);
                dialog.setArguments(args);
                dialog.listener = new HistoryListListener(historyListener);
                // The dialog is shown on the activity held by the listener, under a fixed tag.
                dialog.showSafely(historyListener.this$0, "DraftDeleteDialogFragment");
            }
        }
    }

    public DeleteClickListener(HistoryFragment fragment) {
        this.fragment = fragment;
    }
}
