package app.ui.dialog;

/**
 * After a restore whose host no longer has the dialog's listener: closes the dialog, since no one
 * would hear its outcome.
 */
public final class MissingListenerRunnable implements Runnable {
    public final ProgressDialogFragment fragment;

    public MissingListenerRunnable(ProgressDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.dismissSafely(fragment.getActivity());
    }
}
