package feedback.ui.listener;

import android.content.DialogInterface;

import com.welvelix.feedback.ui.activity.FeedbackActivity;

/**
 * "Yes" to leaving a contact email: back to the form with the contact field focused.
 */
public final class FocusContactListener implements DialogInterface.OnClickListener {
    public final FeedbackActivity activity;

    public FocusContactListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.viewHolder.contactEditText.requestFocus();
    }
}
