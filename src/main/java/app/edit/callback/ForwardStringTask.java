package app.edit.callback;

import app.common.Logger;

import welmero.photoeditor.photoai.main.ui.activity.EditBaseActivity;

/**
 * Delivers the stored text to the result callback when run. The callback must not be null.
 */
public final class ForwardStringTask implements Runnable {
    public final EditBaseActivity.ResultCallback callback;
    public final String text;

    public ForwardStringTask(EditBaseActivity.ResultCallback callback, String text) {
        this.callback = callback;
        this.text = text;
    }

    @Override
    public final void run() {
        EditBaseActivity.ResultCallback resultCallback = this.callback;
        String saveResult = this.text;

        Logger logger = EditBaseActivity.logger2;
        resultCallback.onResult(saveResult);
    }

}
