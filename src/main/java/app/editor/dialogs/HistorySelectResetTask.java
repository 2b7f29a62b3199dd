/*
 * Leaves selection mode: turns off the history fragment's edit mode and, when a listener is set,
 * clears the activity's select flag and restores its select label.
 */
package app.editor.dialogs;

import photo.enhancer.ai.avatar.removal.cutout.retouch.R;

import welmero.photoeditor.photoai.main.ui.activity.HistoryListActivity;

public final class HistorySelectResetTask implements Runnable {
    public final HistoryFragment holder;

    public HistorySelectResetTask(HistoryFragment holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.setEditMode(false);
        if (holder.listener != null) {
            // The listener must be a HistoryListActivity.Listener, or the cast throws
            // ClassCastException.
            HistoryListActivity activity = ((HistoryListActivity.Listener) holder.listener).this$0;
            activity.isSelectMode = false;
            activity.selectText.setText(activity.getString(R.string.text_edit_history_select));
        }
    }
}
