/*
 * Wraps another OnResultCallbackListener and passes each of the four picker events to it
 * unchanged: the media list, cancel, bitmap paths and the pro prompt.
 */
package app.core.main.ui.common.picker;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.util.List;

/**
 * Hands the picker's result on to the listener it wraps.
 */
public final class PictureResultCallback implements OnResultCallbackListener<LocalMedia> {
    /**
     * Every forwarding method dereferences this, so it must not be null.
     */
    public final OnResultCallbackListener<LocalMedia> listener;

    public PictureResultCallback(OnResultCallbackListener<LocalMedia> listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(List<LocalMedia> result) {
        listener.onResult(result);
    }

    @Override
    public void onCancel() {
        listener.onCancel();
    }

    @Override
    public void onBitmapResult(List<String> imagePaths) {
        listener.onBitmapResult(imagePaths);
    }

    @Override
    public void onShowPro() {
        listener.onShowPro();
    }
}
