/*
 * Runnable submitted once per URL by saveAll; run reads the URL at its index from the shared list
 * and passes that same index to saveImage, so each download writes back to its own grid slot.
 */
package app.avatar.result;

import java.util.List;

public final class SaveTask implements Runnable {
    public final AvatarResultFragment page;
    public final List urls;
    public final int index;

    public SaveTask(AvatarResultFragment page, List urls, int index) {
        this.page = page;
        this.urls = urls;
        this.index = index;
    }

    @Override
    public final void run() {
        AvatarResultFragment page = this.page;
        List urls = this.urls;
        int index = this.index;
        // The list is raw, so the element is cast; a non-String element would throw
        // ClassCastException here.
        page.saveImage((String)urls.get(index), index);
    }
}
