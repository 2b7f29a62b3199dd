/*
 * Runnable posted to the main thread that wraps the stored code and message in an AiApiError and
 * passes it to the callback listener's onFailure.
 */
package d.p.d.a.callback;

import common.base.network.http.error.AiApiError;

/**
 * 失败
 */
public final class ErrorDispatcher implements Runnable {
    public final CommonCallback callback;
    public final int code;
    public final String message;

    public ErrorDispatcher(CommonCallback callback, int code, String message) {
        this.callback = callback;
        this.code = code;
        this.message = message;
    }

    @Override
    public final void run() {
        final CommonCallback callback = this.callback;
        final int code = this.code;
        final String message = this.message;
        callback.listener.onFailure(new AiApiError(code, message));
    }
}
