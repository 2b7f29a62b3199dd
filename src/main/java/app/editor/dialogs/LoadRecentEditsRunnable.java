/*
 * Background task that fills an AvatarHistoryFragment's drafts list with one TimedEntry per file
 * in a folder and then posts the UI update to the main thread. The list is sorted in natural order
 * and then reversed, so the greatest entry comes first. A folder that is empty or cannot be listed
 * posts ApplyStateRunnable instead.
 */
package app.editor.dialogs;

import java.io.File;
import java.util.Collections;

import ai.request.PhotoUtils;
import app.model.TimedEntry;
import app.thread.MainThreadPoster;

/**
 * Loads recent edit files from disk
 */
public final class LoadRecentEditsRunnable implements Runnable
{
    public final AvatarHistoryFragment recentEdits;
    public final File folder;

    public LoadRecentEditsRunnable(AvatarHistoryFragment recentEdits, File folder)
    {
        this.recentEdits = recentEdits;
        this.folder = folder;
    }

    @Override
    public final void run()
    {
        File[] files = folder.listFiles();
        // listFiles returns null when the folder is not a directory or cannot be read; that case
        // and an empty folder both take the empty-state branch.
        if (files != null && files.length > 0) {
            // Load each draft file as TimedEntry and add to list
            for (File file : files) {
                // Only the file name is passed to loadAvatarDraft, not the file's full path.
                TimedEntry timedEntry = PhotoUtils.loadAvatarDraft(file.getName());
                recentEdits.drafts.add(timedEntry);
            }
            Collections.sort(recentEdits.drafts);
            Collections.reverse(recentEdits.drafts);
            MainThreadPoster.post(new UpdateListRunnable(recentEdits));
        } else {
            MainThreadPoster.post(new ApplyStateRunnable(recentEdits));
        }
    }
}
