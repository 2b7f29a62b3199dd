/*
 * Counts down a wait on a RemoveTutorialDialog. Each tick writes the elapsed time and the
 * remaining seconds to the dialog's progress bar. When it finishes, it hides the bar and restyles
 * and enables the exit button.
 */
package app.ui.dialog2;

import android.os.CountDownTimer;
import android.view.View;

import photo.enhancer.ai.avatar.removal.cutout.retouch.R;

public class AdCountdownTimer extends CountDownTimer {
  public final RemoveTutorialDialog dialog;

  public AdCountdownTimer(RemoveTutorialDialog dialog, long millisInFuture, long countDownInterval) {
    super(millisInFuture, countDownInterval);
    this.dialog = dialog;
  }

  @Override
  public void onFinish() {
    dialog.progressBar.setVisibility(View.GONE);
    dialog.exitButton.setBackgroundResource(R.drawable.shape_first_start_bottom);
    dialog.exitButton.setEnabled(true);
  }

  @Override
  public void onTick(long millisUntilFinished) {
    // remaining whole seconds, shown as at least 1
    int curSecond = (int) ((millisUntilFinished / 10000f) * 10);
    if (curSecond == 0) {
      curSecond = 1;
    }

    if (millisUntilFinished == 0) {
      millisUntilFinished = 1;
    }
    // Uses a fixed 5000 ms total, the same length the dialog starts this timer with.
    dialog.progressBar.setProgress((int) (5000 - millisUntilFinished));
    dialog.progressBar.setDrawText(String.valueOf(curSecond));
  }
}
