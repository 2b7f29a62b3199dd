package app.ui.dialog2;

import android.view.View;

import java.util.ArrayList;
import java.util.concurrent.Executors;

import app.edit.callback.HistoryListListener;
import app.editor.dialogs.HistoryFragment;
import app.editor.dialogs.DeleteFilesRunnable;

/**
 * Confirms deletion. It removes the selected drafts from the list, shows the empty state when none
 * remain, deletes their files in the background, then closes the dialog by its tag.
 */
public final class DeleteDraftListener implements View.OnClickListener {
    public final DraftDeleteDialog owner;

    public DeleteDraftListener(DraftDeleteDialog draftDeleteDialog) {
        this.owner = draftDeleteDialog;
    }

    @Override  // android.view.View$OnClickListener
    public final void onClick(View view) {
        DraftDeleteDialog.Callback callback = this.owner.callback;
        if(callback != null) {
            // The callback must be a HistoryListListener, or this cast throws.
            HistoryFragment.HistoryListener historyListener = ((HistoryListListener)callback).historyListener;
            HistoryFragment historyFragment = historyListener.outer.fragment;
            if(historyFragment != null) {
                historyFragment.items.removeAll(historyFragment.selectedItems);
                if(historyFragment.items.size() > 0) {
                    historyFragment.adapter.setData(historyFragment.items);
                }
                else {
                    historyFragment.showEmptyState();
                }

                // delete the removed drafts in the background
                ArrayList deletedItems = new ArrayList(historyFragment.selectedItems);
                Executors.newSingleThreadExecutor().execute(new DeleteFilesRunnable(historyFragment, deletedItems));
            }

            historyListener.outer.dismissDialogByTag("DraftDeleteDialogFragment");
        }
    }
}
