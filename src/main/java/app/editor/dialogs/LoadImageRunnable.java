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

/**
 * Decodes the preview bitmap for EditProgressDialog2, from a demo drawable or from a file path.
 * The bitmap is handed on only when decoding succeeded.
 */
public final class LoadImageRunnable implements Runnable {
    public final EditProgressDialog2 fragment;
    public final Bundle args;
    public final View view;

    @Override
    public final void run() {
        EditProgressDialog2 fragment = this.fragment;
        Bundle args = this.args;
        View view = this.view;
        // Nothing is read or decoded once the fragment has no context.
        if (fragment.context != null) {
            Bitmap bitmap = null;
            fragment.imageUrl = args.getString("image_url");
            fragment.isDemo = args.getBoolean("image_is_demo", false);
            if (fragment.isDemo) {
                // The view model is created lazily and reused on later runs.
                if (fragment.guideViewModel == null) {
                    fragment.guideViewModel = new ViewModelProvider(fragment).get(GuideViewModel.class);
                }
                // Look up the drawable of the demo image matching the given url
                Iterator iterator = ((ArrayList) fragment.guideViewModel.getGuides()).iterator();
                // 0 means no drawable was found. A demo url that matches no guide and no try-use
                // key yields no bitmap.
                int drawableRes = 0;
                while (iterator.hasNext()) {
                    DemoGuide guide = (DemoGuide) iterator.next();
                    if (Objects.equals(guide.imageUrl, fragment.imageUrl)) {
                        drawableRes = guide.drawableRes;
                        break;
                    }
                }
                // These fixed try-use keys override any guide match and mark the session as a
                // try-use demo.
                if (fragment.imageUrl.equals("try_use_demo_enhance")) {
                    drawableRes = R.drawable.img_try_use_demo_enhance_befor;
                    fragment.isTryUseDemo = true;
                }
                if (fragment.imageUrl.equals("try_use_demo_colorize")) {
                    drawableRes = R.drawable.img_try_use_colorize_befor;
                    fragment.isTryUseDemo = true;
                }
                if (fragment.imageUrl.equals("try_use_demo_descratch")) {
                    drawableRes = R.drawable.img_try_use_demo_repair_before;
                    fragment.isTryUseDemo = true;
                }
                if (drawableRes > 0) {
                    bitmap = BitmapUtils.decodeFromResource(fragment.context, drawableRes);
                }
            } else {
                bitmap = BitmapUtils.decodeFromPath(fragment.context, fragment.imageUrl);
            }
            // A failed decode leaves the preview untouched and reports nothing.
            if (bitmap != null) {
                EditProgressDialog2.LOGGER.debug(String.format(Locale.getDefault(), "==> original bitmap size : width:%d,height:%d",
                        Integer.valueOf(bitmap.getWidth()), Integer.valueOf(bitmap.getHeight())));
                d.e.a.a.h_2.a(new BitmapReadyRunnable(fragment, view, bitmap));
            }
        }
    }

    public LoadImageRunnable(EditProgressDialog2 fragment, Bundle args, View view) {
        this.fragment = fragment;
        this.args = args;
        this.view = view;
    }
}
