package feedback.ui.listener;

import android.content.DialogInterface;

import com.welvelix.feedback.ui.activity.FeedbackActivity;

/**
 * "No" to leaving a contact email: the feedback is sent without one.
 */
public final class SendWithoutContactListener implements DialogInterface.OnClickListener {
    public final FeedbackActivity activity;

    public SendWithoutContactListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.sendFeedback();
    }
}
