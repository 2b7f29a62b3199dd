/*
 * Shows a loaded bitmap in the edit dialog and hands it to the edit activity. It stops early if
 * the host activity is gone. Otherwise it draws the bitmap into iv_image with 10 dp rounded
 * corners via Glide, stores it as both result and original on EditBaseActivity, and schedules
 * BeforeAfterSetupTask one second later. When adDone is set and d.e.a.a.d_2.a() returns true, it
 * also shows the uploading state and applies the pending edit.
 */
package app.editor.dialogs;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import app.edit.callback.BeforeAfterSetupTask;
import app.util.ScreenUtils2;
import photo.enhancer.ai.avatar.removal.cutout.retouch.R;
import welmero.photoeditor.photoai.main.ui.activity.EditBaseActivity;

public final class ImageLoadedUpdater implements Runnable {
    public final EditProgressDialog2 fragment;
    public final View rootView;
    public final Bitmap bitmap;

    public ImageLoadedUpdater(EditProgressDialog2 fragment, View rootView, Bitmap bitmap) {
        this.fragment = fragment;
        this.rootView = rootView;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        Activity activity = fragment.getActivity();
        // Returning here means the image is not shown and the activity fields below are left
        // untouched.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        fragment.previewImage = rootView.findViewById(R.id.iv_image);
        Glide.with(fragment.context)
                .load(bitmap)
                .transform(new RoundedCorners(ScreenUtils2.dpToPx(10.0F)))
                .into(fragment.previewImage);

        if (fragment.callback != null) {
            // callback must be an EditBaseActivity.EditCallbackImpl, or the cast throws
            // ClassCastException.
            EditBaseActivity.EditCallbackImpl editCallback = (EditBaseActivity.EditCallbackImpl) fragment.callback;
            EditBaseActivity editActivity = editCallback.activity;
            // Both fields get the same bitmap, so result and original start out identical.
            editActivity.resultBitmap = bitmap;
            editActivity.originalBitmap = bitmap;
            new Handler().postDelayed(new BeforeAfterSetupTask(editCallback), 1000);
        }

        if (fragment.adDone && d.e.a.a.d_2.a()) {
            // proRequested is set before the edit is applied.
            fragment.proRequested = true;
            fragment.showUploading(true);

            if (fragment.callback != null) {
                ((EditBaseActivity.EditCallbackImpl) fragment.callback).onApplyEdit(fragment.editType.type, fragment.adDone);
            }

            // Clearing adDone keeps a later run from applying the edit a second time.
            fragment.adDone = false;
        }
    }
}
