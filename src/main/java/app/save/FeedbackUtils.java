package app.save;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.welvelix.feedback.ui.activity.FeedbackActivity;

/**
 * Opens the feedback screen; source names the place it was opened from and goes with the feedback.
 */
public class FeedbackUtils {

    public static void sendFeedback(Context context, String source) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        intent.putExtra(FeedbackActivity.EXTRA_SOURCE, source);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
