package app.foregroundservice;

import android.content.Intent;

/**
 * Runs 10 seconds after an alarm start was scheduled: if the service has not reported the start
 * token by then, the start counts as failed.
 */
public final class StartTimeoutTask implements Runnable {
    public final ForegroundServiceStarter starter;
    public final String requestId;
    public final Intent intent;
    public final ForegroundServiceStarter.ForegroundStartCallback callback;

    public StartTimeoutTask(ForegroundServiceStarter starter, String requestId, Intent intent, ForegroundServiceStarter.ForegroundStartCallback callback) {
        this.starter = starter;
        this.requestId = requestId;
        this.intent = intent;
        this.callback = callback;
    }

    @Override
    public void run() {
        ForegroundServiceStarter.ForegroundServiceConnection.StartCallback pending = starter.callbacks.remove(requestId);
        if (pending != null) {
            ForegroundServiceStarter.LOG.info("==> start by alarm timed out: " + intent);
            pending.onFailed();
        }
    }
}
