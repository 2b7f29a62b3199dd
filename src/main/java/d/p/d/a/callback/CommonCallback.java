/*
 * Receives OkHttp outcomes on a worker thread and relays them to a ResponseListener on the main
 * thread, through a Handler bound to the main looper. Failures become negative codes posted
 * through ErrorDispatcher, and read bodies are posted with the response through
 * ResponseDispatcher.
 */
package d.p.d.a.callback;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import network.listener.ResponseAdapter;
import network.listener.ResponseListener;

/**
 * AI Api 通用回调
 */
public class CommonCallback implements Callback {

    public final ResponseListener listener;
    public final Handler handler;

    public CommonCallback(ResponseAdapter adapter) {
        this.listener = adapter.listener;
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        int code;
        String message = e.getMessage();
        // A cancellation message, in any letter case, is reported as -3. ConnectException must be
        // tested before its superclass SocketException, or connection failures would also get -3.
        if (message == null || !message.equalsIgnoreCase("Canceled")) {
            if (e instanceof ConnectException) {
                code = -1;
            } else if (e instanceof SocketTimeoutException) {
                code = -2;
            } else if (e instanceof SocketException) {
                code = -3;
            } else {
                code = -4;
            }
        } else {
            code = -3;
        }

        Log.e("CommonCallback_onFailed", String.format("errorCode:%d,errorMsg:%s", code, message));
        handler.post(new ErrorDispatcher(CommonCallback.this, code, message));
    }

    @Override
    public void onResponse(@NonNull Call call, Response response) {
        ResponseBody body;
        try {
            body = response.body();
            // A missing body returns without posting, so the listener hears nothing for this call.
            if (body == null) return;
            // string() does blocking I/O, so the body is read here, and the main thread gets only
            // the text.
            final String result = body.string();
            handler.post(new ResponseDispatcher(CommonCallback.this, response, result));
            response.close();
        } catch (IOException e) {
            // A read failure reaches the listener through the handler too, on the main thread.
            handler.post(new ErrorDispatcher(CommonCallback.this, -6, response.message()));
        }

    }
}
