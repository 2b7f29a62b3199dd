/*
 * Runnable posted to the main thread that turns an HTTP status and an already-read body into
 * exactly one listener call: onSuccess with parsed JSON, or onFailure with an AiApiError.
 */
package d.p.d.a.callback;

import android.util.Log;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import common.base.network.http.error.AiApiError;

/**
 * 分发响应结果
 */
public final class ResponseDispatcher implements Runnable {
    public final CommonCallback callback;
    public final String body;
    public final Response response;

    public ResponseDispatcher(CommonCallback callback, Response response, String body) {
        this.callback = callback;
        this.response = response;
        this.body = body;
    }

    @Override
    public final void run() {
        final CommonCallback callback = this.callback;
        final Response response = this.response;
        final String body = this.body;

        int responseCode = response.code();
        String responseMsg = response.message();
        // A blank or whitespace-only body fails with -1 and an empty message, whatever the status,
        // before anything is logged.
        if (body == null || body.trim().equals("")) {
            callback.listener.onFailure(new AiApiError(-1, ""));
            return;
        }
        Log.e("CommonCallback_response", String.format("responseCode:%d,responseMsg:%s", responseCode, responseMsg));

        // A 2xx body must parse as a JSON object, or it fails with -5. Any other status is passed
        // through as the code, so a 404 gives AiApiError(404, message).
        boolean isOnSuccess = responseCode >= 200 && responseCode < 300;
        if (isOnSuccess) {
            try {
                JSONObject jSONObject = new JSONObject(body);
                callback.listener.onSuccess(jSONObject);
            } catch (JSONException e) {
                callback.listener.onFailure(new AiApiError(-5, responseMsg));
            }
        } else {
            callback.listener.onFailure(new AiApiError(responseCode, responseMsg));
        }
    }
}
