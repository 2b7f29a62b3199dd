/*
 * Shows a loaded bitmap in EditProgressDialog2's preview with 10 dp rounded corners. It gives the
 * same bitmap to the editing activity as both its result and its original, then schedules
 * BeforeAfterSetupTask one second later. It does nothing once the host activity is finishing or
 * destroyed.
 */
package app.editor.dialogs;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import app.util.ScreenUtils2;
import app.core.edit.EditCallback;
import app.edit.callback.BeforeAfterSetupTask;
import welmero.photoeditor.photoai.main.ui.activity.EditBaseActivity;

public final class ShowBitmapRunnable implements Runnable {
    public final EditProgressDialog2 fragment;
    public final Bitmap bitmap;

    @Override
    public final void run() {
        EditProgressDialog2 fragment = this.fragment;
        Bitmap bitmap = this.bitmap;
        Activity activity = fragment.getActivity();
        // Skipping a finishing or destroyed activity keeps both Glide and the activity fields
        // untouched after the screen goes away.
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            Glide.with(fragment.context).load(bitmap)
                    .transform(new RoundedCorners(ScreenUtils2.dpToPx(10.0F))).into(fragment.previewImage);
            EditCallback callback = fragment.callback;
            if (callback != null) {
                // The callback must be an EditBaseActivity.EditCallbackImpl.
                EditBaseActivity.EditCallbackImpl callbackImpl = (EditBaseActivity.EditCallbackImpl) callback;
                EditBaseActivity editActivity = callbackImpl.activity;
                // Both fields point at the same Bitmap object, so before and after start out
                // identical.
                editActivity.resultBitmap = bitmap;
                editActivity.originalBitmap = bitmap;
                // new Handler() binds to the calling thread's Looper, so run() must execute on a
                // looper thread; the task fires 1000 ms later.
                new Handler().postDelayed(new BeforeAfterSetupTask(callbackImpl), 1000L);
            }
        }
    }

    public ShowBitmapRunnable(EditProgressDialog2 fragment, Bitmap bitmap) {
        this.fragment = fragment;
        this.bitmap = bitmap;
    }
}
