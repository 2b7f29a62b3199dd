/*
 * Loads the starting bitmap for CropImageFragment and passes it to the main thread through
 * MainThreadPoster together with a SetBitmapRunnable. In demo mode it takes the first
 * GuideViewModel demo guide whose key equals imageUrl, lets three fixed demo keys replace that
 * resource, and decodes the result; otherwise it decodes the file at imageUrl.
 */
package app.editor.dialogs;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.lifecycle.ViewModelProvider;

import java.util.Objects;

import app.model.DemoGuide;
import app.model.GuideViewModel;
import app.util.BitmapUtils;
import app.thread.MainThreadPoster;

import photo.enhancer.ai.avatar.removal.cutout.retouch.R;

public final class TryUseDemoBitmapLoader implements Runnable {
    public final CropImageFragment fragment;

    public TryUseDemoBitmapLoader(CropImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        Bitmap bitmap;
        CropImageFragment fragment = this.fragment;
        if (fragment.isDemo) {
            int result = 0;
            // The view model is created once and stored on the fragment for later runs.
            if (fragment.viewModel == null) {
                fragment.viewModel = new ViewModelProvider(fragment).get(GuideViewModel.class);
            }
            // The loop breaks on the first match, so duplicate keys resolve to the earliest guide.
            for (DemoGuide guide : fragment.viewModel.getDemoGuides()) {
                if (Objects.equals(guide.guideKey, fragment.imageUrl)) {
                    result = guide.imageResId;
                    break;
                }
            }

            // These checks dereference imageUrl, so demo mode requires it to be non-null. A
            // matching key overrides the guide lookup; for example "try_use_demo_colorize" always
            // loads img_try_use_colorize_befor.
            if (fragment.imageUrl.equals("try_use_demo_enhance")) {
                result = R.drawable.img_try_use_demo_enhance_befor;
            }
            if (fragment.imageUrl.equals("try_use_demo_colorize")) {
                result = R.drawable.img_try_use_colorize_befor;
            }
            if (fragment.imageUrl.equals("try_use_demo_descratch")) {
                result = R.drawable.img_try_use_demo_repair_before;
            }
            // With no resource found the bitmap is null and nothing is posted, so the fragment
            // keeps its current image.
            bitmap = (result > 0) ? BitmapFactory.decodeResource(fragment.getResources(), result) : null;
        } else {
            bitmap = BitmapUtils.loadBitmapFromFile(fragment.getContext(), fragment.imageUrl);
        }
        if (bitmap != null) {
            MainThreadPoster.post(new SetBitmapRunnable(fragment, bitmap));
        }
    }
}
