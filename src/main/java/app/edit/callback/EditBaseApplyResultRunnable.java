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
		activity.beforeBitmap = this.beforeBitmap;
		activity.afterBitmap = this.afterBitmap;
		// Fields are assigned before onBitmapsChanged and the compare view update, so both read
		// the new bitmaps.
		activity.onBitmapsChanged();
		activity.compareView.setBeforeBitmap(activity.beforeBitmap);
		activity.compareView.setAfterBitmap(activity.afterBitmap);
		// Only the Enhance bar resets its chain: a null result falls back to the before bitmap,
		// all three enhance fields share it, and the old enhance result is cleared.
		if (activity.editBarType == EditBarType.Enhance) {
			if (resultBitmap == null) {
				resultBitmap = activity.beforeBitmap;
			}
			activity.enhanceOriginalBitmap = resultBitmap;
			activity.enhanceSourceBitmap = resultBitmap;
			activity.enhanceBaseBitmap = resultBitmap;
			activity.enhanceResultBitmap = null;
		}
	}
}
