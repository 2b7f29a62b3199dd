package app.edit.callback;

import app.common.Logger;

import welmero.photoeditor.photoai.main.ui.activity.EditBaseActivity;

/**
 * Delivers the encoded image to the result callback when run. The callback must not be null.
 */
public final class ForwardStringTask implements Runnable {
    public final EditBaseActivity.ResultCallback callback;
    public final String encodedImage;

    public ForwardStringTask(EditBaseActivity.ResultCallback callback, String encodedImage) {
        this.callback = callback;
        this.encodedImage = encodedImage;
    }

    @Override
    public final void run() {
        EditBaseActivity.ResultCallback resultCallback = this.callback;
        String encodedImage = this.encodedImage;

        Logger logger = EditBaseActivity.logger2;
        resultCallback.onResult(encodedImage);
    }

}
