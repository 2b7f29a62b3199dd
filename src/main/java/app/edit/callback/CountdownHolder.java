package app.edit.callback;

import android.os.CountDownTimer;

/**
 * The landing wait's timer; it keeps the listener that started it, so the runnables it posts can
 * reach the landing activity.
 */
public abstract class CountdownHolder extends CountDownTimer {
    public final LandingAnimatorListener owner;

    public CountdownHolder(LandingAnimatorListener owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }
}
