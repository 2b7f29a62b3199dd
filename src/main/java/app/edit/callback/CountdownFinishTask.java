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
        ref.owner.activity.layoutWaitLoading.setVisibility(View.GONE);
        ref.owner.activity.startMainActivityAndFinish();
        // The timer is cancelled only after the view is hidden and the main screen is started.
        ref.cancel();
    }
}
