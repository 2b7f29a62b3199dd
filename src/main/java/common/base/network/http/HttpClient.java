package common.base.network.http;

import android.util.Log;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import d.p.d.a.callback.CommonCallback;
import k.b0;
import k.e_2;
import k.z;
import network.listener.ResponseAdapter;

/**
 * The one HTTP client of the AI API. call is the call sent last, which AiApiClient.release
 * cancels.
 */
public class HttpClient {
    public static volatile HttpClient instance;

    public final z client = new z();
    public e_2 call;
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
    public void enqueue(b0 request, ResponseAdapter adapter) {
        if (showLogs) {
            Log.d("HttpClient", request.request.method() + " " + request.request.url());
        }
        call = client.a(request);
        FirebasePerfOkHttpClient.enqueue(call, new CommonCallback(adapter));
    }
}
