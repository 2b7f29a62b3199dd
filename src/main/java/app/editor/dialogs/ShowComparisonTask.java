package app.editor.dialogs;

/**
 * Shows the loaded old photo guide bitmaps in the comparison view.
 */
public final class ShowComparisonTask implements Runnable {

    public final GuideOldPhotoFragment holder;

    public ShowComparisonTask(GuideOldPhotoFragment holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        GuideOldPhotoFragment holder = this.holder;
        // LoadOldPhotoImagesTask posts this only after both bitmaps loaded as non-null.
        holder.comparisonView.setBitmaps(holder.originalBitmap, holder.enhancedBitmap);
    }
}
