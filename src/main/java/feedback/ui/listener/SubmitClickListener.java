/*
 * Validates a feedback submission when the submit control is clicked, in a fixed order: content
 * length, then a selected feedback type, then an optional contact address.
 */
package feedback.ui.listener;

import android.text.TextUtils;
import android.view.View;

import app.ui.dialog.BaseDialogFragment;

import com.welvelix.feedback.R;
import com.welvelix.feedback.ui.activity.FeedbackActivity;

public final class SubmitClickListener implements View.OnClickListener {
    public final FeedbackActivity activity;

    public SubmitClickListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        FeedbackActivity activity = this.activity;
        String message = activity.viewHolder.contentEditText.getText().toString().trim();
        // Content is trimmed first, so "  abc  " counts as 3 characters and fails the minimum of
        // 6.
        if (!TextUtils.isEmpty(message) && message.length() >= 6) {
            // Only runs once the content passes, so the type check never hides the length toast.
            if (activity.typeAdapter.selectedTypes.isEmpty()) {
                activity.showToast(activity.getString(R.string.toast_no_feedback_type_selected));
            } else if (TextUtils.isEmpty(activity.viewHolder.contactEditText.getText())) {
                BaseDialogFragment.AlertBuilder builder = new BaseDialogFragment.AlertBuilder(activity);
                builder.messageResId = R.string.request_contact_mail;
                builder.setPositiveButton(R.string.yes, new FocusContactListener(activity));
                builder.setNegativeButton(R.string.no, new SendWithoutContactListener(activity));
                builder.create().show();
            } else {
                activity.sendFeedback();
            }
        } else {
            // The same value 6 is passed into the message, so the toast states the minimum length
            // the check above enforces.
            activity.showToast(activity.getString(R.string.toast_too_less_feedback_content, 6));
        }
    }
}
