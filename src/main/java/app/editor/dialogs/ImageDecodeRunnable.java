/*
 * Decodes EditProgressDialog's source image on the executor its onCreateView starts. It reads
 * image_url and image_is_demo from the arguments. For a demo, it finds the drawable whose guideKey
 * equals image_url among GuideViewModel's demo guides; anything else is loaded as a file. A
 * non-null bitmap is posted with the view to ImageLoadRunnable through MainThreadPoster.
 */
package app.editor.dialogs;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import java.util.Objects;

import app.util.BitmapUtils;
import app.model.DemoGuide;
import app.model.GuideViewModel;
import app.thread.MainThreadPoster;

public final class ImageDecodeRunnable implements Runnable {
    public final EditProgressDialog editProgressDialog;
    public final Bundle bundle;
    public final View view;

    public ImageDecodeRunnable(EditProgressDialog editProgressDialog, Bundle bundle, View view) {
        this.editProgressDialog = editProgressDialog;
        this.bundle = bundle;
        this.view = view;
    }

    @Override
    public final void run() {
        EditProgressDialog editProgressDialog = this.editProgressDialog;
        Bundle bundle = this.bundle;
        View view = this.view;
        // Does nothing once the dialog's context has been cleared by onDestroyView or onDetach.
        if (editProgressDialog.context != null) {
            String string = bundle.getString("image_url");
            Bitmap bitmap = null;
            int i = 0;
            if (bundle.getBoolean("image_is_demo", false)) {
                if (editProgressDialog.viewModel == null) {
                    editProgressDialog.viewModel = new ViewModelProvider(editProgressDialog).get(GuideViewModel.class);
                }
                // The loop does not stop at a match, so with duplicate keys the last guide wins;
                // with no match i stays 0 and nothing is loaded.
                for (DemoGuide demoGuide : editProgressDialog.viewModel.getDemoGuides()) {
                    if (Objects.equals(demoGuide.guideKey, string)) {
                        i = demoGuide.imageResId;
                    }
                }
                if (i > 0) {
                    bitmap = BitmapUtils.loadBitmapFromResource(editProgressDialog.context, i);
                }
            } else {
                // A null result from either branch means nothing is posted and the progress view
                // keeps no image.
                bitmap = BitmapUtils.loadBitmapFromFile(editProgressDialog.context, string);
            }
            if (bitmap != null) {
                MainThreadPoster.post(new ImageLoadRunnable(editProgressDialog, view, bitmap));
            }
        }
    }
}
