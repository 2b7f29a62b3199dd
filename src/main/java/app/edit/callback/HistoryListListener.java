package app.edit.callback;

import app.ui.dialog2.DraftDeleteDialog.DraftDeleteListener;
import welmero.photoeditor.photoai.main.ui.activity.HistoryListActivity.HistoryCallback;

/**
 * Holds the history callback; this class overrides nothing.
 */
public final class HistoryListListener implements DraftDeleteListener {

    public final HistoryCallback historyListener;

    public HistoryListListener(HistoryCallback callback) {
        this.historyListener = callback;
    }
}
