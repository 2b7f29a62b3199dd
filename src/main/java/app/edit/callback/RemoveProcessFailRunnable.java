/*
 * Handles a failed remove request. It closes the creating dialog and the fragment's loader, and
 * reports the error to the user. It then clears the cancel flag, logs "ACT_AiProcessFail" and
 * zeroes the request timestamps.
 */
package app.edit.callback;

import android.os.Bundle;
import android.widget.Toast;

import java.util.HashMap;

import app.editor.dialogs.RemoveFragment;
import app.ui.dialog2.UploadErrorDialog;

import app.analytics.EasyTracker;
import app.util.ArgBuilder;

import welmero.photoeditor.photoai.main.ui.activity.EditRemoveActivity;

public final class RemoveProcessFailRunnable implements Runnable {
	public final EditRemoveActivity activity;
	public final int errorCode;
	public final String errorMessage;

	public RemoveProcessFailRunnable(EditRemoveActivity activity, int errorCode, String errorMessage) {
		this.activity = activity;
		this.errorCode = errorCode;
		this.errorMessage = errorMessage;
	}

	@Override
	public final void run() {
		EditRemoveActivity activity = this.activity;
		int errorCode = this.errorCode;
		String errorMessage = this.errorMessage;
		// The field is nulled after dismissal so that a later success or failure does not try to
		// dismiss the same fragment again.
		if (activity.creatingLoadFragment != null) {
			activity.dismissFragment("CreatingLoadFragment");
			activity.creatingLoadFragment = null;
		}
		RemoveFragment removeFragment = activity.editFragment;
		if (removeFragment != null) {
			removeFragment.hideLoading();
		}
		// Error code -3 always gets a toast with the message, whether or not a cancel was
		// requested.
		if (errorCode == -3) {
			Toast.makeText(activity.context, errorMessage, Toast.LENGTH_LONG).show();
		} else if (!activity.cancelRequested) {
			// detailedErrorEnabled chooses between a dialog that carries the code and message with
			// a RemoveCallbackAdapter, and a plain dialog with a ProcessFailedListener.
			if (activity.detailedErrorEnabled) {
				UploadErrorDialog dialog = new UploadErrorDialog();
				Bundle bundle = new Bundle();
				bundle.putInt("error_code", errorCode);
				bundle.putString("error_message", errorMessage);
				dialog.setArguments(bundle);
				dialog.listener = new RemoveCallbackAdapter(activity);
				dialog.showSafely(activity, "ProcessFailedFragment");
			} else {
				UploadErrorDialog dialog = new UploadErrorDialog();
				dialog.listener = new ProcessFailedListener(activity);
				dialog.showSafely(activity, "ProcessFailedFragment");
			}
		} else {
			// When the user had cancelled, the failure is reported only as a toast.
			Toast.makeText(activity.context, errorMessage, Toast.LENGTH_LONG).show();
		}
		// The cancel flag is cleared on every failure, so the next request starts uncancelled.
		activity.cancelRequested = false;
		EasyTracker tracker = EasyTracker.getInstance();
		HashMap map = ArgBuilder.createMap("Reason", errorMessage);
		map.put("ErrorCode", errorCode);
		map.put("request_scene", "remove");
		tracker.trackEvent("ACT_AiProcessFail", map);
		// Zeroing both times keeps a stale start time from affecting the next request's used_time.
		activity.requestStartTime = 0L;
		activity.requestEndTime = 0L;
	}
}
