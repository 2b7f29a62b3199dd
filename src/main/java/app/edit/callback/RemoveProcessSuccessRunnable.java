/*
 * Applies a finished remove result to the remove screen unless the user cancelled. It stores the
 * bitmap, updates the fragment, logs "ACT_AiProcessSuccess" with the elapsed time, and resets the
 * timing state.
 */
package app.edit.callback;

import android.graphics.Bitmap;
import android.os.SystemClock;
import android.widget.Toast;

import java.util.HashMap;

import photo.enhancer.ai.avatar.removal.cutout.retouch.R;

import app.util.AppUsageUtils;

import app.analytics.EasyTracker;

import welmero.photoeditor.photoai.main.ui.activity.EditRemoveActivity;
import app.editor.dialogs.RemoveFragment;

public final class RemoveProcessSuccessRunnable implements Runnable {
	public final EditRemoveActivity activity;
	public final Bitmap bitmap;

	public RemoveProcessSuccessRunnable(EditRemoveActivity activity, Bitmap bitmap) {
		this.activity = activity;
		this.bitmap = bitmap;
	}

	@Override
	public final void run() {
		EditRemoveActivity activity = this.activity;
		Bitmap bitmap = this.bitmap;
		// On cancel, the result bitmap is dropped, and the flag and timestamps are left as they
		// are.
		if (activity.cancelRequested) {
			Toast.makeText(activity.context, activity.getString(R.string.msg_cancel_request), Toast.LENGTH_LONG).show();
		} else {
			if (activity.creatingLoadFragment != null) {
				activity.dismissFragment("CreatingLoadFragment");
				activity.creatingLoadFragment = null;
			}
			// The activity's resultBitmap is set before the fragment receives it, so both hold the
			// same bitmap.
			activity.resultBitmap = bitmap;
			RemoveFragment removeFragment = activity.editFragment;
			if (removeFragment != null) {
				removeFragment.setResultBitmap(bitmap);
			}
			activity.cancelRequested = false;
			// Used time is end minus start in elapsed milliseconds, then integer-divided by 1000
			// before formatting: a start of 10000 and an end of 12500 give 2500 ms, which becomes
			// 2 seconds.
			long usedTime = (activity.requestEndTime = SystemClock.elapsedRealtime()) - activity.requestStartTime;
			activity.requestStartTime = 0L;
			activity.requestEndTime = 0L;
			EasyTracker tracker = EasyTracker.getInstance();
			HashMap<String, Object> map = new HashMap<>();
			map.put("used_time", AppUsageUtils.formatDuration(usedTime / 1000L));
			map.put("request_scene", "remove");
			tracker.trackEvent("ACT_AiProcessSuccess", map);
		}
	}
}
