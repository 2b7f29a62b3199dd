/*
 * Click handler for the confirm button of the draft delete dialog. Through the dialog's listener
 * it reaches the history activity's draft list and removes the selected drafts from the shown
 * items. It then refreshes the list or shows the empty state, and deletes the files on a one-off
 * background thread. Last, it asks the activity to close the dialog by its tag. With no listener
 * set, the click does nothing.
 */
package app.ui.dialog2;

import android.view.View;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.edit.callback.HistoryListListener;
import app.editor.dialogs.HistoryFragment;
import app.editor.dialogs.DeleteFilesRunnable;

import welmero.photoeditor.photoai.main.ui.activity.HistoryListActivity;

public final class DeleteDraftListener implements View.OnClickListener {
    public final DraftDeleteDialog owner;

    public DeleteDraftListener(DraftDeleteDialog draftDeleteDialog) {
        this.owner = draftDeleteDialog;
    }

    @Override  // android.view.View$OnClickListener
    public final void onClick(View view) {
        DraftDeleteDialog.DraftDeleteListener callback = this.owner.listener;
        if(callback != null) {
            HistoryListActivity.Listener historyListener = ((HistoryListListener)callback).historyListener;
            HistoryFragment historyFragment = historyListener.this$0.draftListFragment;
            if(historyFragment != null) {
                historyFragment.items.removeAll(historyFragment.selectedItems);
                // e.g. 5 drafts with 2 selected leave 3 rows in the adapter; selecting all 5
                // leaves 0 and shows the empty state instead.
                if(historyFragment.items.size() > 0) {
                    historyFragment.adapter.setItems(historyFragment.items);
                }
                else {
                    historyFragment.showEmptyState();
                }

                // delete the removed drafts in the background
                ArrayList deletedItems = new ArrayList(historyFragment.selectedItems);
                // The copy keeps the worker's list fixed even if selectedItems changes later on
                // the UI thread. shutdown lets the thread end after this one task.
                ExecutorService executor = Executors.newSingleThreadExecutor();
                executor.execute(new DeleteFilesRunnable(historyFragment, deletedItems));
                executor.shutdown();
            }

            historyListener.this$0.dismissFragment("DraftDeleteDialogFragment");
        }
    }
}
