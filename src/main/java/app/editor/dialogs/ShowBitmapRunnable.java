package app.editor.dialogs;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;

import app.util.ScreenUtils2;
import app.core.edit.EditCallback;
import app.edit.callback.BeforeAfterSetupTask;
import welmero.photoeditor.photoai.main.ui.activity.EditBaseActivity;

/**
 * Shows the decoded bitmap in the preview and gives it to the edit activity as both source and
 * result.
 */
public final class ShowBitmapRunnable implements Runnable {
    public final EditProgressDialog2 fragment;
    public final Bitmap bitmap;

    @Override
    public final void run() {
        EditProgressDialog2 fragment = this.fragment;
        Bitmap bitmap = this.bitmap;
        Activity activity = fragment.getActivity();
        // Nothing is drawn or handed over once the activity is finishing or destroyed.
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            ((d.f.a.h_2) d.f.a.b_2.e(fragment.context).n(bitmap)
                    .s(new d.f.a.m.v.c.y(ScreenUtils2.dpToPx(10.0F)), true)).E(fragment.previewImage);
            EditCallback callback = fragment.callback;
            if (callback != null) {
                // The callback must be an EditBaseActivity.EditCallbackImpl.
                EditBaseActivity.EditCallbackImpl callbackImpl = (EditBaseActivity.EditCallbackImpl) callback;
                EditBaseActivity editActivity = callbackImpl.activity;
                // Both fields point to the same Bitmap instance, so before and after start out
                // identical.
                editActivity.resultBitmap = bitmap;
                editActivity.originalBitmap = bitmap;
                // Runs one second later on a Handler bound to the current thread's Looper.
                new Handler().postDelayed(new BeforeAfterSetupTask(callbackImpl), 1000L);
            }
        }
    }

    public ShowBitmapRunnable(EditProgressDialog2 fragment, Bitmap bitmap) {
        this.fragment = fragment;
        this.bitmap = bitmap;
    }
}
