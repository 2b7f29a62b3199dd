/*
 * Starts a foreground service by binding to it first and reports whether the start worked to the
 * caller's boolean callback.
 */
package app.foregroundservice;

import android.content.Context;
import android.content.Intent;

/**
 * Binds to the service; once connected, the connection starts it in the foreground and the
 * outcome goes to the callback.
 */
public final class StartForegroundTask implements Runnable {
    /**
     * The starter supplies the context that binds the service.
     */
    public final ForegroundServiceStarter starter;
    public final Intent intent;
    public final ForegroundServiceStarter.ForegroundStartCallback callback;

    public StartForegroundTask(ForegroundServiceStarter starter, Intent intent, ForegroundServiceStarter.ForegroundStartCallback callback) {
        this.starter = starter;
        this.intent = intent;
        this.callback = callback;
    }

    @Override
    public void run() {
        // The connection's start outcome is mapped onto the boolean callback: onStarted gives true
        // and onFailed gives false.
        ForegroundServiceStarter.ForegroundServiceConnection connection = new ForegroundServiceStarter.ForegroundServiceConnection(
                starter.context, intent, new ForegroundServiceStarter.ForegroundServiceConnection.StartCallback() {
            @Override
            public void onFailed() {
                callback.onResult(false);
            }

            @Override
            public void onStarted() {
                callback.onResult(true);
            }
        });
        // When bindService returns false, no connection callback is expected, so the failure is
        // reported here at once.
        if (!starter.context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            ForegroundServiceStarter.LOG.info("==> bindService failed: " + intent);
            callback.onResult(false);
        }
    }
}
