/*
 * Receives the result of an FCM registration token request for the developer basic screen. It
 * stores the token in mPushInstanceToken for the copy action in BasicItemClickListener and shows
 * it on the token list item.
 */
package app.developer.listener;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.welvelix.common.ui.thinklist.ThinkListItemView;

import app.common.Logger;

import welmero.photoeditor.photoai.main.ui.developer.DeveloperBasicActivity;

public final class PushTokenFetchListener implements OnCompleteListener {

    public final DeveloperBasicActivity activity;

    @Override
    public final void onComplete(Task task) {
        DeveloperBasicActivity activity = this.activity;
        // On failure nothing is stored, so the copy item keeps reporting that no token was found.
        if (!task.isSuccessful()) {
            DeveloperBasicActivity.LOG.error("Fetching FCM registration token failed", task.getException());
        } else {
            String result = (String) task.getResult();
            Logger log = DeveloperBasicActivity.LOG;
            log.debug("Refreshed token: " + result);
            activity.mPushInstanceToken = result;
            ThinkListItemView tokenItem = activity.mPushInstanceTokenOperationItem;
            // The item view may not be set yet. The token is still kept in the field and only the
            // display is skipped.
            if (tokenItem != null) {
                tokenItem.setComment(result);
            } else {
                log.error("mPushInstanceTokenOperationItem == null", null);
            }
        }
    }

    public PushTokenFetchListener(DeveloperBasicActivity activity) {
        this.activity = activity;
    }
}
