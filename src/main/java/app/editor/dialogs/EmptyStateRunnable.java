/*
 * Wraps HistoryFragment.showEmptyState in a Runnable so the empty layout can be switched on from a
 * posted task.
 */
package app.editor.dialogs;

public final class EmptyStateRunnable implements Runnable {
    public final HistoryFragment fragment;

    @Override
    public final void run() {
        fragment.showEmptyState();
    }

    public EmptyStateRunnable(HistoryFragment fragment) {
        this.fragment = fragment;
    }
}
