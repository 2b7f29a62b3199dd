package com.luck.picture.lib.engine;

import android.content.Context;
import android.widget.ImageView;

/**
 * Replacement for the picture selector's image loader hook: the picker shows its thumbnails
 * through it.
 */
public interface ImageEngine {
    void loadImage(Context context, String path, ImageView imageView);
}
