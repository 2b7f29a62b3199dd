/*
 * Countdown behind EditProgressDialog2's ad progress bar. Each tick sets the bar to elapsed time
 * (rewardWaitMs minus the time left), draws the seconds left and calls onRequestUnlock(false).
 * onFinish calls onRequestUnlock(true) and then showUploading(true).
 */
package app.editor.dialogs;

import android.os.CountDownTimer;

import app.core.edit.EditCallback;


public class ProgressCountDownTimer extends CountDownTimer {
    public final EditProgressDialog2 editProgressDialog2;

    public ProgressCountDownTimer(EditProgressDialog2 editProgressDialog2, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.editProgressDialog2 = editProgressDialog2;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Label in whole seconds: millisUntilFinished / 10000 * 10 is millisUntilFinished / 1000
        // truncated, so 4500 ms shows 4. It is clamped to 1 so it never reads 0 before onFinish.
        int secondsLeft = (int) ((((float) millisUntilFinished) / 10000.0f) * 10.0f);
        if (secondsLeft == 0) {
            secondsLeft = 1;
        }
        // A zero remainder is raised to 1 ms, so on that tick the bar reaches rewardWaitMs - 1.
        if (millisUntilFinished == 0) {
            millisUntilFinished = 1;
        }
        this.editProgressDialog2.adProgressBar.setProgress((int) (EditProgressDialog2.rewardWaitMs - millisUntilFinished));
        this.editProgressDialog2.adProgressBar.setDrawText(String.valueOf(secondsLeft));
        // The callback is optional; with none set, only the bar is updated.
        EditCallback callback = this.editProgressDialog2.callback;
        if (callback != null) {
            callback.onRequestUnlock(false);
        }
    }

    @Override
    public void onFinish() {
        EditCallback callback = this.editProgressDialog2.callback;
        if (callback != null) {
            callback.onRequestUnlock(true);
        }
        this.editProgressDialog2.showUploading(true);
    }
}
