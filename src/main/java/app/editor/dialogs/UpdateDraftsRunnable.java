/*
 * Switches HistoryFragment between the draft grid and the empty layout according to the size of
 * its items list, and gives the adapter that list when it is non-empty.
 */
package app.editor.dialogs;

import android.view.View;

public final class UpdateDraftsRunnable implements Runnable {
    public final HistoryFragment fragment;

    @Override
    public final void run() {
        HistoryFragment fragment = this.fragment;
        if (fragment.items.size() > 0) {
            fragment.recyclerView.setVisibility(View.VISIBLE);
            fragment.emptyView.setVisibility(View.GONE);
            fragment.adapter.setItems(fragment.items);
        } else {
            // Unlike showEmptyState, this leaves the operation bar as it is.
            fragment.recyclerView.setVisibility(View.GONE);
            fragment.emptyView.setVisibility(View.VISIBLE);
        }
    }

    public UpdateDraftsRunnable(HistoryFragment fragment) {
        this.fragment = fragment;
    }
}
