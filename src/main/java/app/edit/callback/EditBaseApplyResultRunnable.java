package app.edit.callback;

import android.graphics.Bitmap;

import welmero.photoeditor.photoai.main.ui.activity.EditBaseActivity;
import welmero.photoeditor.photoai.main.ui.toolbar.EditBarType;

public final class EditBaseApplyResultRunnable implements Runnable {
	public final EditBaseActivity activity;
	public final Bitmap afterBitmap;
	public final Bitmap beforeBitmap;
	public final Bitmap resultBitmap;

	public EditBaseApplyResultRunnable(EditBaseActivity activity, Bitmap beforeBitmap, Bitmap afterBitmap, Bitmap resultBitmap) {
		this.activity = activity;
		this.beforeBitmap = beforeBitmap;
		this.afterBitmap = afterBitmap;
		this.resultBitmap = resultBitmap;
	}

	@Override
	public final void run() {
		EditBaseActivity activity = this.activity;
		Bitmap resultBitmap = this.resultBitmap;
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
			if (resultBitmap == null) {
				resultBitmap = activity.originalBitmap;
			}
			activity.primaryProcessedBitmap = resultBitmap;
			activity.filteredBitmap = resultBitmap;
			activity.enhancedBitmap = resultBitmap;
			activity.beautyBitmap = null;
		}
	}
}
