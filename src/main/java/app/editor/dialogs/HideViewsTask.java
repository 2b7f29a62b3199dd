/*
 * Sets the preview fragment's image container, item image and progress bar to GONE, so they take
 * no layout space. It touches views, so it has to run on the main thread.
 */
package app.editor.dialogs;

import android.view.View;

/**
 * Hides the preview's image views and progress bar.
 */
public final class HideViewsTask implements Runnable {

    public final VideoPreviewFragment holder;

    public HideViewsTask(VideoPreviewFragment holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        VideoPreviewFragment holder = this.holder;
        holder.imageContainer.setVisibility(View.GONE);
        holder.itemImage.setVisibility(View.GONE);
        holder.progressBar.setVisibility(View.GONE);
    }
}
