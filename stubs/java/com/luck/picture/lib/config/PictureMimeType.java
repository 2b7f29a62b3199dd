package com.luck.picture.lib.config;

/**
 * Replacement for the picture selector's media kinds; the plain picker lists images only.
 */
public final class PictureMimeType {
    public static int ofImage() {
        return 1;
    }
}
