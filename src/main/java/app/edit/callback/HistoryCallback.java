/*
 * Holds the HistoryListActivity for the draft-type listener; it declares nothing beyond its
 * constructor.
 */
package app.edit.callback;

import app.ui.adapter.DraftTypeAdapter;
import welmero.photoeditor.photoai.main.ui.activity.HistoryListActivity;

public final class HistoryCallback implements DraftTypeAdapter.DraftTypeListener {

    public final HistoryListActivity activity;

    public HistoryCallback(HistoryListActivity historyListActivity) {
        this.activity = historyListActivity;
    }
}
