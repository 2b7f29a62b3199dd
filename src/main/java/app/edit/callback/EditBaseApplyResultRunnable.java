package app.edit.callback;

import android.graphics.Bitmap;

import welmero.photoeditor.photoai.main.ui.activity.EditBaseActivity;
import welmero.photoeditor.photoai.main.ui.toolbar.EditBarType;

public final class EditBaseApplyResultRunnable implements Runnable {
	public final EditBaseActivity activity;
	public final Bitmap afterBitmap;
	public final Bitmap beforeBitmap;
	public final Bitmap primaryProcessedBitmap;

	public EditBaseApplyResultRunnable(EditBaseActivity activity, Bitmap beforeBitmap, Bitmap afterBitmap, Bitmap primaryProcessedBitmap) {
		this.activity = activity;
		this.beforeBitmap = beforeBitmap;
		this.afterBitmap = afterBitmap;
		this.primaryProcessedBitmap = primaryProcessedBitmap;
	}

	@Override
	public final void run() {
		EditBaseActivity activity = this.activity;
		Bitmap primaryProcessedBitmap = this.primaryProcessedBitmap;
		activity.originalBitmap = this.beforeBitmap;
		activity.resultBitmap = this.afterBitmap;
		// Fields are assigned before resizeBitmapLayer and the compare view update, so both read
		// the new bitmaps.
		activity.resizeBitmapLayer();
		activity.bitmapLayerView.setBeforeBitmap(activity.originalBitmap);
		activity.bitmapLayerView.setAfterBitmap(activity.resultBitmap);
		// Only the Enhance bar resets its chain: a null result falls back to the before bitmap,
		// all three enhance fields share it, and the old beauty result is cleared.
		if (activity.currentBarType == EditBarType.Enhance) {
			if (primaryProcessedBitmap == null) {
				primaryProcessedBitmap = activity.originalBitmap;
			}
			activity.primaryProcessedBitmap = primaryProcessedBitmap;
			activity.filteredBitmap = primaryProcessedBitmap;
			activity.enhancedBitmap = primaryProcessedBitmap;
			activity.beautyBitmap = null;
		}
	}
}
