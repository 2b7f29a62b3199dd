/*
 * Keeps a fragment and a raw list of draft items captured at construction, and uses each item's id
 * in run(), so the whole job can be handed to a thread or executor as one Runnable.
 */
package app.editor.dialogs;

import java.util.List;

import ai.request.PhotoUtils;
import app.filter.model.RecentItem;

/**
 * Deletes each item's draft folder, then passes HistorySelectResetTask on only after the whole loop.
 */
public final class DeleteFilesRunnable implements Runnable {
    public final HistoryFragment fragment;
    public final List items;

    @Override
    public final void run() {
        HistoryFragment fragment = this.fragment;
        List items = this.items;
        // The raw list is cast without a check; a non-RecentItem element throws ClassCastException
        // when it is reached, after the earlier drafts have already been deleted.
        for (RecentItem item : (List<RecentItem>) items) {
            PhotoUtils.deleteDraft(item.id);
        }
        d.e.a.a.h_2.a(new HistorySelectResetTask(fragment));
    }

    public DeleteFilesRunnable(HistoryFragment fragment, List items) {
        this.fragment = fragment;
        this.items = items;
    }
}
