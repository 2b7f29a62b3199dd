/*
 * Loads the bitmap for the fragment's imageUri and passes it, with the container, to a
 * VideoSetupTask through d.e.a.a.h_2.a. When isDemoImage is set, the bitmap comes from the
 * drawable of the matching demo guide. Otherwise it is read from a file. If no bitmap results,
 * nothing further happens.
 */
package app.editor.dialogs;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.RelativeLayout;

import androidx.lifecycle.ViewModelProvider;

import java.util.List;
import java.util.Objects;

import app.model.DemoGuide;
import app.model.GuideViewModel;
import app.util.BitmapUtils;

public final class BackgroundLoadTask implements Runnable {
    public final AnimateSaveResultFragment dialog;
    public final RelativeLayout container;

    public BackgroundLoadTask(AnimateSaveResultFragment dialog, RelativeLayout container) {
        this.dialog = dialog;
        this.container = container;
    }

    @Override
    public void run() {
        Bitmap bitmap = null;
        if (dialog.isDemoImage) {
            // The view model is created on first use and kept on the dialog, so later runs reuse
            // it.
            if (dialog.viewModel == null) {
                dialog.viewModel = new ViewModelProvider(dialog).get(GuideViewModel.class);
            }
            // Zero means no match. The loop keeps the first guide whose key equals imageUri, and
            // Objects.equals treats two nulls as equal.
            int drawableId = 0;
            List<DemoGuide> demoGuides = dialog.viewModel.getDemoGuides();
            for (DemoGuide demoGuide : demoGuides) {
                if (Objects.equals(demoGuide.guideKey, dialog.imageUri)) {
                    drawableId = demoGuide.imageResId;
                    break;
                }
            }
            // Only a positive id is decoded, so an unmatched URI leaves bitmap null and the task
            // ends without output.
            if (drawableId > 0) {
                bitmap = BitmapFactory.decodeResource(dialog.getResources(), drawableId);
            }
        } else {
            bitmap = BitmapUtils.loadBitmapFromFile(dialog.getContext(), dialog.imageUri);
        }
        if (bitmap != null) {
            d.e.a.a.h_2.a(new VideoSetupTask(dialog, bitmap, container));
        }
    }
}
