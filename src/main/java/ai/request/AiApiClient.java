package ai.request;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import app.storage.prefs.PrefStore;
import app.storage.prefs.RemoteConfigs;
import app.model.MediaInfo;
import app.upload.OssManager;
import ai.app.lib.data.model.callback.AiResultCallback;
import app.model.image.ImageItem;
import ai.app.lib.data.model.item.media.ItemC;
import ai.app.lib.data.model.item.photo.ItemA;
import ai.app.lib.data.model.item.picture.ItemB;
import common.base.network.http.HttpClient;
import network.listener.ResponseAdapter;
import network.listener.ResponseListener;
import d.p.d.a.request.GetRequestFactory;
import d.p.d.a.request.RequestParams;
import app.context.LocaleUtil;
import k.a0;
import k.b0;
import k.c0;
import k.w;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description: api service
 */

public class AiApiClient {

    public static String buildOssUrl(AiApiClient client, String objectKey) {
        if (TextUtils.isEmpty(objectKey)) {
            return null;
        }
        return String.format("oss://%s", objectKey);
    }

    public final boolean debugMode;

    public AiApiClient() {
        // True when either the remote config or the local host setting turns on async request
        // mode.
        debugMode = RemoteConfigs.isRequestUsingAsyncMode()
                || PrefStore.getKeyIsRequestUsingAsyncMode(LocaleUtil.appContext);
    }

    public void release() {
        // Cancels only the call HttpClient currently holds, then resets the shared poller so no
        // polling outlives the release.
        k.e_2 call = HttpClient.getInstance(PrefStore.getKeyIsShowHttpLogs(LocaleUtil.appContext)).call;
        if (null != call) {
            ((a0) call).cancel();
        }
        TaskStatusPoller.getInstance().reset();
    }

    /**
     * @return 是否过期
     */
    public final boolean isConfigExpired() {
        MediaInfo info = OssManager.getInstance().ossInfo;
        if (null == info) {
            return true;
        }
        // sizeBytes holds the expiration in seconds, the clock in milliseconds, so it is scaled by
        // 1000 first; e.g. 1700000000 becomes 1700000000000. Missing info and an exactly equal
        // time both count as expired.
        return info.sizeBytes * 1000L <= System.currentTimeMillis();
    }

    public void postJson(String url, RequestParams params, ResponseListener listener, Class<?> clz) {
        HttpClient client = HttpClient.getInstance(PrefStore.getKeyIsShowHttpLogs(LocaleUtil.appContext));
        int reqCode = GetRequestFactory.DEFAULT_CODE;

        final w JSON = w.c("application/json");
        JSONObject json = new JSONObject();
        if (params != null) {
            try {
                // Each param becomes a JSON field. A JSONException stops the copy, but the request
                // is still sent with the fields put so far.
                for (Map.Entry<String, String> entry : params.params.entrySet()) {
                    json.put(entry.getKey(), entry.getValue());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        c0 requestBody = c0.create(JSON, json.toString());
        String[] headers = new String[20];
        int size = 0;
        if (headers.length != size) {
            headers = Arrays.copyOf(headers, size);
        }
        b0.a builder = new b0.a();
        builder.e(url);
        builder.d("POST", requestBody);
        k.t.a builder1 = new k.t.a();
        Collections.addAll(builder1.a, headers);
        builder.c = builder1;
        b0 request = builder.a();

        // Sent asynchronously; the result reaches listener through the adapter.
        client.enqueue(request, new ResponseAdapter(listener, null));
    }

    public void submitItemI(ItemB itemI, AiResultCallback callback) {}

    public void submitItemH(ItemB itemB, AiResultCallback mListener) {}

    public void submitItemG(ItemB itemB, AiResultCallback mListener) {}

    public void submitItemA(ItemA itemA, AiResultCallback mListener) {}

    public void submitItemC(ItemC itemC, AiResultCallback mListener) {}

    public void submitItemD(ImageItem item, AiResultCallback aiResultCallback) {}
}
