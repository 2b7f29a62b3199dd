package app.editor.dialogs;

/**
 * Calls RemoveFragment.notifyReady so the refresh can be passed around as a Runnable.
 */
public final class RefreshRunnable implements Runnable {
    public final RemoveFragment fragment;

    @Override
    public final void run() {
        fragment.notifyReady();
    }

    public RefreshRunnable(RemoveFragment fragment) {
        this.fragment = fragment;
    }
}
