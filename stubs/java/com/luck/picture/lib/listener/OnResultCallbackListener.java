package com.luck.picture.lib.listener;

import java.util.List;

/**
 * Replacement for the picture selector's result callback.
 */
public interface OnResultCallbackListener<T> {
    void onResult(List<T> result);

    void onCancel();

    void onBitmapResult(List<String> imagePaths);

    void onShowPro();
}
