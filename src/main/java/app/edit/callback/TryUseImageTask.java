/*
 * Shows a bundled demo result image as the preview for the given toolbar type. It chooses a
 * drawable by type, decodes it and passes it to setPreviewImage.
 */
package app.edit.callback;

import android.graphics.Bitmap;

import java.util.Objects;

import photo.enhancer.ai.avatar.removal.cutout.retouch.R;

import app.filter.model.NamedBitmap;
import app.util.BitmapUtils;

import welmero.photoeditor.photoai.main.ui.activity.EditPhotoActivity;
import welmero.photoeditor.photoai.main.ui.toolbar.EditBarType;

public final class TryUseImageTask implements Runnable {
    public final EditPhotoActivity activity;
    public final EditBarType barType;

    public TryUseImageTask(EditPhotoActivity activity, EditBarType barType) {
        this.activity = activity;
        this.barType = barType;
    }

    @Override
    public final void run() {
        EditPhotoActivity editPhotoActivity = this.activity;
        EditBarType type = this.barType;
        // A null activity fails fast with NullPointerException before any resource is decoded.
        Objects.requireNonNull(editPhotoActivity);
        // The enhance demo is the default, so any type other than Colorize or Descratch, null
        // included, shows it.
        int imageResId = R.drawable.img_try_use_demo_enhance_after;
        if (type == EditBarType.Colorize) {
            imageResId = R.drawable.img_try_use_colorize_after;
        } else if (type == EditBarType.Descratch) {
            imageResId = R.drawable.img_try_use_demo_repair_after;
        }

        // Decoding happens on the calling thread.
        Bitmap originalBitmap = BitmapUtils.loadBitmapFromResource(editPhotoActivity.context, imageResId);
        NamedBitmap item = new NamedBitmap(null, originalBitmap);
        editPhotoActivity.setPreviewImage(item);
    }
}
