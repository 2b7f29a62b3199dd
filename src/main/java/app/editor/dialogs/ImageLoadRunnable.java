/*
 * Runnable that loads a bitmap with Glide into the iv_image view inside the given view, using
 * rounded corners, on behalf of the edit progress dialog.
 */
package app.editor.dialogs;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import app.util.ScreenUtils2;

import photo.enhancer.ai.avatar.removal.cutout.retouch.R;

public final class ImageLoadRunnable implements Runnable {
    public final EditProgressDialog dialog;
    public final View view;
    public final Bitmap bitmap;

    public ImageLoadRunnable(EditProgressDialog editProgressDialog, View view, Bitmap bitmap) {
        this.dialog = editProgressDialog;
        this.view = view;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        EditProgressDialog editProgressDialog = this.dialog;
        View view = this.view;
        Bitmap bitmap = this.bitmap;
        Activity activity = editProgressDialog.getActivity();
        // The load is skipped when the dialog has no activity, or the activity is finishing or
        // destroyed, so no image goes into a screen that is being torn down.
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            // The 10dp corner radius is converted to pixels; at a density of 3 that is 30px.
            Glide.with(editProgressDialog.context).load(bitmap).transform(new RoundedCorners(ScreenUtils2.dpToPx(10.0f))).into((ImageView) view.findViewById(R.id.iv_image));
        }
    }
}
