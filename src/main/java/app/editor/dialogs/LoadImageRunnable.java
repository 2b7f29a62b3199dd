/*
 * Loads the preview bitmap for EditProgressDialog2 from its arguments. A demo image comes from a
 * drawable resource; any other image comes from the path in image_url. It writes the url, the demo
 * flag and, for three known demo keys, adDone into the fragment. It then hands an
 * ImageLoadedUpdater carrying the bitmap to d.e.a.a.h_2.a. Nothing happens without a context, and
 * no updater is queued when no bitmap results.
 */
package app.editor.dialogs;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.Objects;

import app.model.DemoGuide;
import app.model.GuideViewModel;
import app.util.BitmapUtils;
import photo.enhancer.ai.avatar.removal.cutout.retouch.R;

public final class LoadImageRunnable implements Runnable {
    public final EditProgressDialog2 fragment;
    public final Bundle args;
    public final View view;

    @Override
    public final void run() {
        EditProgressDialog2 fragment = this.fragment;
        Bundle args = this.args;
        View view = this.view;
        // Without a context neither loader can run, so the whole step is skipped.
        if (fragment.context != null) {
            Bitmap bitmap = null;
            fragment.pendingText = args.getString("image_url");
            fragment.adEnabled = args.getBoolean("image_is_demo", false);
            // image_is_demo defaults to false, so a missing flag takes the file branch.
            if (fragment.adEnabled) {
                // The view model is created once from the fragment's own ViewModelProvider and
                // kept for later runs.
                if (fragment.editSettings == null) {
                    fragment.editSettings = new ViewModelProvider(fragment).get(GuideViewModel.class);
                }
                // Look up the drawable of the demo image matching the given url
                Iterator iterator = ((ArrayList) fragment.editSettings.getDemoGuides()).iterator();
                // Stays 0 when no guide key matches, and 0 skips the resource load below.
                int drawableRes = 0;
                while (iterator.hasNext()) {
                    DemoGuide guide = (DemoGuide) iterator.next();
                    // Objects.equals tolerates a null key or url, and the loop stops at the first
                    // match.
                    if (Objects.equals(guide.guideKey, fragment.pendingText)) {
                        drawableRes = guide.imageResId;
                        break;
                    }
                }
                // These three keys are tested after the loop, so their fixed before-images replace
                // any guide match; each also sets adDone.
                if (fragment.pendingText.equals("try_use_demo_enhance")) {
                    drawableRes = R.drawable.img_try_use_demo_enhance_befor;
                    fragment.adDone = true;
                }
                if (fragment.pendingText.equals("try_use_demo_colorize")) {
                    drawableRes = R.drawable.img_try_use_colorize_befor;
                    fragment.adDone = true;
                }
                if (fragment.pendingText.equals("try_use_demo_descratch")) {
                    drawableRes = R.drawable.img_try_use_demo_repair_before;
                    fragment.adDone = true;
                }
                if (drawableRes > 0) {
                    bitmap = BitmapUtils.loadBitmapFromResource(fragment.context, drawableRes);
                }
            } else {
                // For non-demo images, image_url is read as a file path.
                bitmap = BitmapUtils.loadBitmapFromFile(fragment.context, fragment.pendingText);
            }
            // A failed load leaves bitmap null, and the preview is then never updated.
            if (bitmap != null) {
                EditProgressDialog2.logger.debug(String.format(Locale.getDefault(), "==> original bitmap size : width:%d,height:%d",
                        Integer.valueOf(bitmap.getWidth()), Integer.valueOf(bitmap.getHeight())));
                d.e.a.a.h_2.a(new ImageLoadedUpdater(fragment, view, bitmap));
            }
        }
    }

    public LoadImageRunnable(EditProgressDialog2 fragment, Bundle args, View view) {
        this.fragment = fragment;
        this.args = args;
        this.view = view;
    }
}
