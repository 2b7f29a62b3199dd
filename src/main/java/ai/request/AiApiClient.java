package ai.request;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.Map;

import app.storage.prefs.PrefStore;
import app.storage.prefs.RemoteConfigs;
import app.model.MediaInfo;
import app.upload.OssManager;
import ai.app.lib.data.model.callback.AiResultCallback;
import app.model.image.ImageItem;
import ai.app.lib.data.model.item.media.BeautyRequest;
import ai.app.lib.data.model.item.photo.AnimateRequest;
import ai.app.lib.data.model.item.picture.ModelEditRequest;
import common.base.network.http.HttpClient;
import network.listener.ResponseAdapter;
import network.listener.ResponseListener;
import d.p.d.a.request.GetRequestFactory;
import d.p.d.a.request.RequestParams;
import app.context.LocaleUtil;
import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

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

    /**
     * Read once in the constructor and true when either the remote config or the local preference
     * asks for async requests. A later change to either source only takes effect on a new client.
     */
    public final boolean asyncMode;

    public AiApiClient() {
        asyncMode = RemoteConfigs.isRequestUsingAsyncMode()
                || PrefStore.getKeyIsRequestUsingAsyncMode(LocaleUtil.appContext);
    }

    public void release() {
        // Only the call the HTTP client holds at this moment is cancelled, and it is skipped when
        // there is none.
        Call call = HttpClient.getInstance(PrefStore.getKeyIsShowHttpLogs(LocaleUtil.appContext)).call;
        if (null != call) {
            call.cancel();
        }
        TaskStatusPoller.getInstance().reset();
    }

    /**
     * @return 是否过期
     */
    public final boolean isConfigExpired() {
        MediaInfo info = OssManager.getInstance().ossInfo;
        // With no upload info fetched yet, the config counts as expired.
        if (null == info) {
            return true;
        }
        // The expiration value is in seconds and is scaled to milliseconds first, so 1700 becomes
        // 1,700,000. A time exactly equal to now also counts as expired.
        return info.expiration * 1000L <= System.currentTimeMillis();
    }

    public void postJson(String url, RequestParams params, ResponseListener listener, Class<?> clz) {
        HttpClient client = HttpClient.getInstance(PrefStore.getKeyIsShowHttpLogs(LocaleUtil.appContext));
        int reqCode = GetRequestFactory.DEFAULT_CODE;

        final MediaType JSON = MediaType.parse("application/json");
        JSONObject json = new JSONObject();
        if (params != null) {
            try {
                // Each parameter becomes a string field of the JSON body. If put throws, the
                // entries added before the failure are still sent.
                for (Map.Entry<String, String> entry : params.params.entrySet()) {
                    json.put(entry.getKey(), entry.getValue());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        RequestBody requestBody = RequestBody.create(JSON, json.toString());
        String[] headers = new String[20];
        int size = 0;
        // The header array is cut to length zero, so Headers.of receives no name/value pairs and
        // the request carries no custom headers.
        if (headers.length != size) {
            headers = Arrays.copyOf(headers, size);
        }
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        builder.method("POST", requestBody);
        builder.headers(Headers.of(headers));
        Request request = builder.build();

        // The request is queued rather than run on this thread, and its response reaches the
        // listener through ResponseAdapter.
        client.enqueue(request, new ResponseAdapter(listener, null));
    }

    public void submitEnhance(ModelEditRequest item, AiResultCallback callback) {}

    public void submitDescratch(ModelEditRequest item, AiResultCallback callback) {}

    public void submitColorize(ModelEditRequest item, AiResultCallback callback) {}

    public void submitAnimate(AnimateRequest item, AiResultCallback callback) {}

    public void submitBeauty(BeautyRequest item, AiResultCallback callback) {}

    public void submitRemove(ImageItem item, AiResultCallback callback) {}
}
