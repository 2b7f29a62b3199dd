/*
 * On click, opens the feedback flow through FeedbackUtils, passing the enhance activity's own
 * activity field and the string SetFeedback.
 */
package app.edit.callback;

import android.view.View;

import app.save.FeedbackUtils;

import welmero.photoeditor.photoai.main.ui.activity.EditEnhanceActivity;

public final class FeedbackClickListener implements View.OnClickListener {
    public final EditEnhanceActivity activity;

    @Override
    public final void onClick(View view) {
        FeedbackUtils.sendFeedback(this.activity.activity, "SetFeedback");
    }

    public FeedbackClickListener(EditEnhanceActivity editEnhanceActivity) {
        this.activity = editEnhanceActivity;
    }
}
