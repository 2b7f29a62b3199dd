/*
 * Reacts to the list of detected rectangles for EditAnimateActivity. After a fixed 2000 ms delay
 * it posts one of two runnables: one for an empty list and one that receives the list.
 */
package app.edit.callback;

import android.os.Handler;

import java.util.List;

import app.task2.RectDetectTask;
import welmero.photoeditor.photoai.main.ui.activity.EditAnimateActivity;

public final class AnimateListCallback implements RectDetectTask.RectCallback {

    public final EditAnimateActivity activity;

    public AnimateListCallback(EditAnimateActivity editAnimateActivity) {
        activity = editAnimateActivity;
    }

    @Override
    public final void onRectsReady(List list) {
        EditAnimateActivity activity = this.activity;
        // The list must be non-null. Size 0 takes the first branch, and any size of 1 or more
        // takes the second.
        if (list.size() < 1) {
            // The no-argument Handler binds to the calling thread's Looper, so onRectsReady must
            // run on a thread that has one.
            new Handler().postDelayed(new ShowLoadingDialogTask(activity), 2000L);
        } else {
            new Handler().postDelayed(new AnimateRectListUpdater(activity, list), 2000L);
        }
    }
}
