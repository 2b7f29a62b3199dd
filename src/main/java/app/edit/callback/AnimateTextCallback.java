package app.edit.callback;

import welmero.photoeditor.photoai.main.ui.activity.EditAnimateActivity;
import welmero.photoeditor.photoai.main.ui.activity.EditBaseActivity;

public final class AnimateTextCallback implements EditBaseActivity.ResultCallback {

    public final EditAnimateActivity activity;

    public AnimateTextCallback(EditAnimateActivity editAnimateActivity) {
        activity = editAnimateActivity;
    }

    @Override
    public final void onResult(String encodedImage) {
        EditAnimateActivity activity = this.activity;
        // The image is stored before the task is submitted, so it is already in place when
        // submitAnimateTask runs.
        activity.requestImage = encodedImage;
        activity.submitAnimateTask(1);
    }
}
