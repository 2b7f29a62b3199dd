/*
 * Loads the bitmap for RemoveFragment and, when one is available, hands a refresh to the main
 * thread through MainThreadPoster. In demo mode it looks up a drawable resource among the
 * GuideViewModel demo guides whose key equals the fragment's imageUrl; otherwise it decodes the
 * image file at that path.
 */
package app.editor.dialogs;

import android.graphics.BitmapFactory;

import androidx.lifecycle.ViewModelProvider;

import java.util.Objects;

import app.model.DemoGuide;
import app.model.GuideViewModel;
import app.util.BitmapUtils;
import app.thread.MainThreadPoster;

public final class ImageLoadTask implements Runnable {

    public final RemoveFragment fragment;

    public ImageLoadTask(RemoveFragment removeFragment) {
        this.fragment = removeFragment;
    }

    @Override
    public final void run() {
        int result = 0;
        if (this.fragment.isDemo) {
            // The view model is created lazily and stored on the fragment so that later runs reuse
            // it.
            if (this.fragment.presenter == null) {
                this.fragment.presenter = new ViewModelProvider(this.fragment).get(GuideViewModel.class);
            }

            // The loop has no break, so when several guides share the key the last match wins;
            // with no match result stays 0.
            for (DemoGuide guide : fragment.presenter.getDemoGuides()) {
                if (Objects.equals(guide.guideKey, fragment.imageUrl)) {
                    result = guide.imageResId;
                }
            }
            // When nothing matched, editBitmap is left as it was, so originalBitmap below copies
            // whatever the fragment already held.
            if (result > 0) {
                fragment.editBitmap = BitmapFactory.decodeResource(fragment.getResources(), result);
            }
        } else {
            fragment.editBitmap = BitmapUtils.loadBitmapFromFile(fragment.context, fragment.imageUrl);
        }
        // Both fields point to the same Bitmap object, not to a copy.
        fragment.originalBitmap = fragment.editBitmap;
        if (fragment.editBitmap != null) {
            MainThreadPoster.post(new RefreshRunnable(fragment));
        }
    }
}
