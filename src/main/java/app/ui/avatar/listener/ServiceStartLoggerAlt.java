/*
 * Foreground-service start callback whose only action is a debug log line on AiAvatarActivity's
 * logger reporting the start result.
 */
package app.ui.avatar.listener;

import app.foregroundservice.ForegroundServiceStarter;

import welmero.photoeditor.photoai.main.ui.avatar.activity.AiAvatarActivity;

public final class ServiceStartLoggerAlt implements ForegroundServiceStarter.ForegroundStartCallback {
    /**
     * Shared by every caller; the class has no fields, so one instance is enough.
     */
    public static final ServiceStartLoggerAlt INSTANCE = new ServiceStartLoggerAlt();

    @Override // app.foregroundservice.ForegroundServiceStarter.ForegroundStartCallback
    public final void onResult(boolean ok) {
        AiAvatarActivity.log.debug("onStartServiceComplete: " + ok);
    }
}
