/*
 * Runnable that restarts face detection on the animate editor when run; it holds only the activity
 * and does nothing else.
 */
package app.edit.callback;

import welmero.photoeditor.photoai.main.ui.activity.EditAnimateActivity;

public final class RefreshEditTask implements Runnable {
    public final EditAnimateActivity activity;

    public RefreshEditTask(EditAnimateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.startFaceDetection();
    }
}
