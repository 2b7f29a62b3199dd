package common.base.network.http;

import android.util.Log;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import d.p.d.a.callback.CommonCallback;
import network.listener.ResponseAdapter;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The one HTTP client of the AI API. call is the call sent last, which AiApiClient.release
 * cancels.
 */
public class HttpClient {
    public static volatile HttpClient instance;

    public final OkHttpClient client = new OkHttpClient();
    public Call call;
    public boolean showLogs;

    /**
     * @param showLogs whether the requests sent from now on are logged
     */
    public static HttpClient getInstance(boolean showLogs) {
        if (instance == null) {
            synchronized (HttpClient.class) {
                if (instance == null) {
                    instance = new HttpClient();
                }
            }
        }
        instance.showLogs = showLogs;
        return instance;
    }

    /**
     * Sends the request; its outcome reaches the adapter's listener on the main thread.
     */
    public void enqueue(Request request, ResponseAdapter adapter) {
        if (showLogs) {
            Log.d("HttpClient", request.method() + " " + request.url());
        }
        call = client.newCall(request);
        FirebasePerfOkHttpClient.enqueue(call, new CommonCallback(adapter));
    }
}
