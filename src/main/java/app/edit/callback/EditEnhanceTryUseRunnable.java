/*
 * Loads a demo "after" image for the try-use preview and hands it to the enhance activity's
 * onBitmapReady.
 */
package app.edit.callback;

import android.graphics.Bitmap;

import photo.enhancer.ai.avatar.removal.cutout.retouch.R;

import app.util.BitmapUtils;

import welmero.photoeditor.photoai.main.ui.activity.EditEnhanceActivity;
import welmero.photoeditor.photoai.main.ui.toolbar.EditBarType;

public final class EditEnhanceTryUseRunnable implements Runnable {
	public final EditEnhanceActivity activity;
	public final EditBarType barType;

	public EditEnhanceTryUseRunnable(EditEnhanceActivity activity, EditBarType barType) {
		this.activity = activity;
		this.barType = barType;
	}

	@Override
	public final void run() {
		EditEnhanceActivity activity = this.activity;
		EditBarType barType = this.barType;
		// Colorize and Descratch each get their own demo drawable; every other bar type, including
		// null, falls back to the enhance demo drawable.
		int resId = barType == EditBarType.Colorize ? R.drawable.img_try_use_colorize_after
				: barType == EditBarType.Descratch ? R.drawable.img_try_use_demo_repair_after
				: R.drawable.img_try_use_demo_enhance_after;
		// Whatever loadBitmapFromResource returns is passed on unchecked.
		Bitmap bitmap = BitmapUtils.loadBitmapFromResource(activity.context, resId);
		activity.onBitmapReady(bitmap);
	}
}
