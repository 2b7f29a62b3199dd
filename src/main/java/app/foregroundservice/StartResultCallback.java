package app.foregroundservice;

/**
 * Logs the outcome of a start and passes it on to the caller's callback, if there is one.
 */
public final class StartResultCallback implements ForegroundServiceStarter.ForegroundStartCallback {
    public final ForegroundServiceStarter.ForegroundStartCallback callback;

    public StartResultCallback(ForegroundServiceStarter.ForegroundStartCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(boolean ok) {
        ForegroundServiceStarter.LOG.info("==> start foreground service, result: " + ok);
        if (callback != null) {
            callback.onResult(ok);
        }
    }
}
