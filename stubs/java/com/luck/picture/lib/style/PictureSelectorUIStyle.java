package com.luck.picture.lib.style;

/**
 * Replacement for the picture selector's look: the numbered style marks each chosen file with
 * its place in the selection.
 */
public final class PictureSelectorUIStyle {
    public boolean isSelectNumber;

    public static PictureSelectorUIStyle ofSelectNumberStyle() {
        PictureSelectorUIStyle style = new PictureSelectorUIStyle();
        style.isSelectNumber = true;
        return style;
    }
}
