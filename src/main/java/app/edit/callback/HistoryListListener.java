/*
 * Implements the draft delete listener by holding a HistoryListActivity.Listener, and adds no
 * methods of its own.
 */
package app.edit.callback;

import app.ui.dialog2.DraftDeleteDialog.DraftDeleteListener;
import welmero.photoeditor.photoai.main.ui.activity.HistoryListActivity;

public final class HistoryListListener implements DraftDeleteListener {

    public final HistoryListActivity.Listener historyListener;

    public HistoryListListener(HistoryListActivity.Listener callback) {
        this.historyListener = callback;
    }
}
