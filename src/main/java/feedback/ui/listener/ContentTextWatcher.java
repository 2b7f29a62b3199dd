/*
 * Forwards each change to the feedback content field to the static
 * FeedbackActivity.onContentChanged hook, passing the activity rather than the edited text.
 */
package feedback.ui.listener;

import android.text.Editable;

import com.welvelix.feedback.ui.activity.FeedbackActivity;

import feedback.util.TextWatcherAdapter;

public class ContentTextWatcher extends TextWatcherAdapter {
    public final FeedbackActivity activity;

    public ContentTextWatcher(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        FeedbackActivity.onContentChanged(activity);
    }
}
