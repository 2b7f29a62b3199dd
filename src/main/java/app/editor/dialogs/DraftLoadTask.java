/*
 * Lists the drafts directory and turns each existing file into a RecentItem filled from its saved
 * draft bean. The items are appended to the history fragment's list, sorted by RecentItem's
 * natural order and then reversed. After that, UpdateDraftsRunnable is posted through
 * d.e.a.a.h_2.a. If the directory has no files, EmptyStateRunnable is posted instead.
 */
package app.editor.dialogs;

import java.io.File;
import java.util.Collections;

import app.filter.model.RecentItem;
import ai.request.PhotoUtils;
import welmero.photoeditor.photoai.main.business.bean.DraftItemBean;

public final class DraftLoadTask implements Runnable {
    public final HistoryFragment holder;
    public final File directory;

    public DraftLoadTask(HistoryFragment holder, File directory) {
        this.holder = holder;
        this.directory = directory;
    }

    @Override
    public void run() {
        File[] files = directory.listFiles();
        // A null listing (missing or unreadable directory) and an empty one both go to
        // EmptyStateRunnable.
        if (files != null && files.length > 0) {
            for (File file : files) {
                RecentItem item;
                // A file can disappear between the listing and this check; such an entry yields no
                // item and is skipped.
                if (!file.exists()) {
                    item = null;
                } else {
                    item = new RecentItem();
                    // The file name serves both as the item id and as the key passed to
                    // PhotoUtils.loadDraft.
                    item.id = file.getName();
                    DraftItemBean bean = PhotoUtils.loadDraft(file.getName());
                    item.editBarType = bean.getEditBarType();
                    item.label = bean.getResultBitmapUrl();
                    // lastModified gives epoch milliseconds, or 0 when the time cannot be read.
                    item.timestamp = file.lastModified();
                }
                if (item != null) {
                    // Items are added to whatever the list already holds; it is not
                    // cleared here.
                    holder.items.add(item);
                }
            }
            // Newest drafts first
            Collections.sort(holder.items);
            Collections.reverse(holder.items);
            d.e.a.a.h_2.a(new UpdateDraftsRunnable(holder));
        } else {
            d.e.a.a.h_2.a(new EmptyStateRunnable(holder));
        }
    }
}
