/*
 * Click handler for the edit photo screen that hands the screen's own activity field, not the
 * EditPhotoActivity object, to FeedbackUtils.sendFeedback.
 */
package app.edit.callback;

import android.view.View;

import app.save.FeedbackUtils;
import welmero.photoeditor.photoai.main.ui.activity.EditPhotoActivity;

/**
 * On click it opens the feedback screen with the source "SetFeedback".
 */
public final class FeedbackClickListener2 implements View.OnClickListener {

    public final EditPhotoActivity activity;

    public FeedbackClickListener2(EditPhotoActivity photoActivity) {
        this.activity = photoActivity;
    }

    @Override
    public final void onClick(View view) {
        EditPhotoActivity photoActivity = this.activity;
        FeedbackUtils.sendFeedback(photoActivity.activity, "SetFeedback");
    }
}
