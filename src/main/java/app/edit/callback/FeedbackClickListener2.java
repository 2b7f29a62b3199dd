package app.edit.callback;

import android.view.View;

import app.photo.editor.main.save.SaveEventHelper;
import welmero.photoeditor.photoai.main.ui.activity.EditPhotoActivity;

/**
 * On click it only records the "SetFeedback" event and does not navigate anywhere.
 */
public final class FeedbackClickListener2 implements View.OnClickListener {

    public final EditPhotoActivity activity;

    public FeedbackClickListener2(EditPhotoActivity photoActivity) {
        this.activity = photoActivity;
    }

    @Override
    public final void onClick(View view) {
        EditPhotoActivity photoActivity = this.activity;
        // Passes the activity's own activity field, not the listener, as the context.
        SaveEventHelper.logEvent(photoActivity.activity, "SetFeedback");
    }
}
