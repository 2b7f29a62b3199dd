package app.edit.callback;

import android.view.View;

public final class CountdownFinishTask implements Runnable {
    public final CountdownHolder timer;

    public CountdownFinishTask(CountdownHolder timer) {
        this.timer = timer;
    }

    @Override
    public final void run() {
        CountdownHolder ref = timer;
        ref.outer.host.countdownView.setVisibility(View.GONE);
        ref.outer.host.onCountdownFinished();
        // The timer is cancelled only after the view is hidden and the host is notified.
        ref.cancel();
    }
}
