/*
 * Runnable that calls showEmptyState(true) on the held fragment; LoadRecentEditsRunnable posts it
 * to the main thread when it finds no draft files.
 */
package app.editor.dialogs;

/**
 * Applies the empty state layout.
 */
public final class ApplyStateRunnable implements Runnable
{
    public final AvatarHistoryFragment target;

    public ApplyStateRunnable(AvatarHistoryFragment target)
    {
        this.target = target;
    }

    @Override
    public final void run()
    {
        target.showEmptyState(true);
    }
}
