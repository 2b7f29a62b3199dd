/*
 * Holds the history fragment as a DraftAdapter.DraftSelectListener and declares no methods of its
 * own.
 */
package app.editor.dialogs;

import app.ui.adapter.DraftAdapter;

public class HistoryListenerAdapter implements DraftAdapter.DraftSelectListener {
    public final HistoryFragment host;

    public HistoryListenerAdapter(HistoryFragment host) {
        this.host = host;
    }
}
