/*
 * Refreshes AvatarHistoryFragment's list. The empty state follows the size of drafts, and when
 * drafts exist the adapter takes the list and redraws fully.
 */
package app.editor.dialogs;

import java.util.List;

import app.model.TimedEntry;
import app.ui.adapter.AvatarHistoryAdapter;

public final class UpdateListRunnable implements Runnable {
    public final AvatarHistoryFragment presenter;

    @Override
    public final void run() {
        AvatarHistoryFragment presenter = this.presenter;
        presenter.showEmptyState(presenter.drafts.size() <= 0);
        List<TimedEntry> entries = presenter.drafts;
        if (entries != null && entries.size() > 0) {
            AvatarHistoryAdapter adapter = presenter.adapter;
            // The adapter now refers to the same drafts list object, and notifyDataSetChanged
            // rebinds every row.
            adapter.items = presenter.drafts;
            adapter.notifyDataSetChanged();
        }
    }

    public UpdateListRunnable(AvatarHistoryFragment presenter) {
        this.presenter = presenter;
    }
}
