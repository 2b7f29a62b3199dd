/*
 * Drives the 24-hour countdown of ProRetainDialogFragment. Each tick splits the remaining
 * milliseconds into hours, minutes and seconds and writes them to the fragment's three TextViews.
 * When time is up, it finishes the listener's activity.
 */
package app.editor.dialogs;

import android.os.CountDownTimer;

import app.edit.callback.ProUpgradeCallback;
import photo.enhancer.ai.avatar.removal.cutout.retouch.R;

public class RetainCountDownTimer extends CountDownTimer {
    public final ProRetainDialogFragment fragment;

    public void onFinish() {
        ProRetainDialogFragment.RetainListener listener = fragment.listener;
        // The cast requires the listener to be a ProUpgradeCallback.
        if (listener != null) {
            ((ProUpgradeCallback) listener).activity.finish();
        }
    }

    public void onTick(long millisUntilFinished) {
        // Ticks that arrive after the fragment has detached, or while its activity is finishing,
        // update nothing.
        if (fragment.getActivity() == null) {
            return;
        }

        if (!fragment.getActivity().isFinishing()) {
            // Days are removed first but never shown. For example, 3,723,500 ms left gives 0 days,
            // 1 hour, 2 minutes and 3 seconds, and the 500 ms remainder is dropped.
            long day = millisUntilFinished / 86400000;
            millisUntilFinished -= day * 86400000;
            long hours = millisUntilFinished / 3600000;
            millisUntilFinished -= hours * 3600000;
            long minutes = millisUntilFinished / 60000;
            millisUntilFinished -= minutes * 60000;
            long seconds = millisUntilFinished / 1000;

            fragment.hoursView.setText(fragment.getString(R.string.graffiti_brush_size, hours));
            fragment.minutesView.setText(fragment.getString(R.string.graffiti_brush_size, minutes));
            fragment.secondsView.setText(fragment.getString(R.string.graffiti_brush_size, seconds));
        }
    }

    public RetainCountDownTimer(ProRetainDialogFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }
}
