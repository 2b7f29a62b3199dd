package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureSelectorUIStyle;

/**
 * Replacement for the picture selector's option builder: collects the settings the plain picker
 * uses and opens it.
 */
public final class PictureSelectionModel {
    public final Activity activity;
    public final PictureSelectionConfig config = new PictureSelectionConfig();

    PictureSelectionModel(Activity activity) {
        this.activity = activity;
    }

    public PictureSelectionModel theme(int themeStyleId) {
        config.themeStyleId = themeStyleId;
        return this;
    }

    public PictureSelectionModel setPictureUIStyle(PictureSelectorUIStyle style) {
        config.isSelectNumberStyle = style.isSelectNumber;
        return this;
    }

    /** 1 picks one file, 2 several. */
    public PictureSelectionModel selectionMode(int selectionMode) {
        config.selectionMode = selectionMode;
        return this;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        config.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel minSelectNum(int minSelectNum) {
        config.minSelectNum = minSelectNum;
        return this;
    }

    /** With one-file mode, a tap returns the file at once instead of waiting for Done. */
    public PictureSelectionModel isSingleDirectReturn(boolean isSingleDirectReturn) {
        config.isSingleDirectReturn = isSingleDirectReturn;
        return this;
    }

    public PictureSelectionModel imageEngine(ImageEngine engine) {
        PictureSelectionConfig.imageEngine = engine;
        return this;
    }

    /**
     * The plain list has no demo pictures, camera entry, preview, rotation fix, compression or
     * animations: the following settings are accepted and have no effect.
     */
    public PictureSelectionModel setDemoType(int demoType) {
        return this;
    }

    public PictureSelectionModel isAutoRotating(boolean enabled) {
        return this;
    }

    public PictureSelectionModel isCompress(boolean enabled) {
        return this;
    }

    public PictureSelectionModel isZoomAnim(boolean enabled) {
        return this;
    }

    public PictureSelectionModel isCamera(boolean enabled) {
        return this;
    }

    public PictureSelectionModel isPreviewImage(boolean enabled) {
        return this;
    }

    public PictureSelectionModel isMultipleRecyclerAnimation(boolean enabled) {
        return this;
    }

    /**
     * Opens the picker. The chosen files reach listener.onResult, Back reaches onCancel.
     */
    public void forResult(OnResultCallbackListener<LocalMedia> listener) {
        PictureSelectionConfig.current = config;
        PictureSelectionConfig.listener = listener;
        activity.startActivity(new Intent(activity, PictureSelectorActivity.class));
    }
}
