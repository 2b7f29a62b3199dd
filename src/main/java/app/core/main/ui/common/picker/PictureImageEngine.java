/*
 * One shared ImageEngine for the picture picker; each thumbnail path goes to Glide bound to the
 * given context and is loaded into the target ImageView.
 */
package app.core.main.ui.common.picker;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;

/**
 * Loads the picker's thumbnails with Glide.
 */
public final class PictureImageEngine implements ImageEngine {
    public static PictureImageEngine instance;

    public static PictureImageEngine getInstance() {
        // Created on the first call and reused by every later one.
        if (instance == null) {
            instance = new PictureImageEngine();
        }
        return instance;
    }

    @Override
    public void loadImage(Context context, String path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }
}
