package com.luck.picture.lib.config;

import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnPermissionsObtainCallback;
import com.luck.picture.lib.listener.OnResultCallbackListener;

/**
 * Replacement for the picture selector's settings: those of the picker that was opened last, and
 * its callbacks.
 */
public final class PictureSelectionConfig {
    public static PictureSelectionConfig current = new PictureSelectionConfig();
    public static OnResultCallbackListener<LocalMedia> listener;
    public static OnPermissionsObtainCallback onPermissionsObtainCallback;
    public static ImageEngine imageEngine;

    public int themeStyleId;
    public int selectionMode = 2;
    public int maxSelectNum = 9;
    public int minSelectNum;
    public boolean isSingleDirectReturn;
    public boolean isSelectNumberStyle;
}
