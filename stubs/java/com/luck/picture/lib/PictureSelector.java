package com.luck.picture.lib;

import android.app.Activity;

/**
 * Replacement for the picture selector library's entry point (its 2.x API): a small picker that
 * lists the image files on the device (PictureSelectorActivity) and returns the chosen ones
 * through the same callbacks.
 */
public final class PictureSelector {
    public final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /**
     * Only image files are listed, whatever the mode (PictureMimeType.ofImage() is the one callers
     * pass).
     */
    public PictureSelectionModel openGallery(int chooseMode) {
        return new PictureSelectionModel(activity);
    }
}
