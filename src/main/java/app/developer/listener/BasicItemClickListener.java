/*
 * Handles taps on the developer basic settings list. Item 1 refreshes remote config and redraws
 * its info two seconds later, item 3 copies the push instance token to the clipboard, and other
 * ids are ignored.
 */
package app.developer.listener;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.welvelix.common.ui.thinklist.ThinkListItemView;

import app.config.RemoteConfig;

import welmero.photoeditor.photoai.main.ui.developer.DeveloperBasicActivity;

public final class BasicItemClickListener implements ThinkListItemView.OnItemClickListener {

    public final DeveloperBasicActivity activity;

    @Override
    public final void onItemClick(View view, int position, int itemId) {
        DeveloperBasicActivity activity = this.activity;
        if (itemId != 1) {
            if (itemId == 3) {
                // The token is filled in by PushTokenFetchListener when its request completes, so
                // a tap before that only shows a toast.
                if (TextUtils.isEmpty(activity.mPushInstanceToken)) {
                    Toast.makeText(activity, "PushInstanceToken is not found", Toast.LENGTH_SHORT).show();
                } else {
                    ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE))
                            .setPrimaryClip(ClipData.newPlainText(null, activity.mPushInstanceToken));
                    Toast.makeText(activity, "Already copied to ClipBoard.", Toast.LENGTH_SHORT).show();
                    Log.e("ID", "firebase instance id: ====>" + activity.mPushInstanceToken);
                }
            }
        } else {
            RemoteConfig.getInstance().refresh();
            Toast.makeText(activity, "Refreshing App Remote Config...", Toast.LENGTH_SHORT).show();
            // refresh() gives no completion signal here, so the screen is reread after a fixed
            // 2000 ms delay. RefreshConfigTask skips the update if the activity was destroyed in
            // the meantime.
            new Handler().postDelayed(new RefreshConfigTask(activity), 2000L);
        }
    }

    public BasicItemClickListener(DeveloperBasicActivity activity) {
        this.activity = activity;
    }
}
