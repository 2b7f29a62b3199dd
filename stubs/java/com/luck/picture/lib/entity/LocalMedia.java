package com.luck.picture.lib.entity;

/**
 * Replacement for the picture selector's picked file: its path and the album (folder) it was
 * listed in.
 */
public class LocalMedia {
    public final String realPath;
    public final String source;

    public LocalMedia(String realPath, String source) {
        this.realPath = realPath;
        this.source = source;
    }

    public String getRealPath() {
        return realPath;
    }

    public String getSource() {
        return source;
    }
}
