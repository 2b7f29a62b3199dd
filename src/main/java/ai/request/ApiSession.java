package ai.request;

import android.net.Uri;

import java.util.List;
import java.util.UUID;

import org.json.JSONArray;

import app.util.ArgBuilder;
import d.p.d.a.request.RequestParams;

/**
 * `ApiSession`是一个单例，保存当前任务的`taskId`。
 * It asks for the upload credentials and creates the avatar task; the answers reach the callback
 * through StsTokenCallback and TaskIdCallback.
 */
public class ApiSession extends AiApiClient {

    public String taskId;
    /**
     * volatile是并不保证可原子性
     */
    public static volatile ApiSession instance;

    /**
     * This is double-checked locking: the second null check inside the lock stops two racing
     * threads from each creating an instance.
     */
    public static ApiSession getInstance() {
        if (instance == null) {
            synchronized (ApiSession.class) {
                if (instance == null) {
                    instance = new ApiSession();
                }
            }
        }
        return instance;
    }

    public void requestStsToken(Callback callback) {
        postJson(PhotoUtils.buildStsUrl(), new RequestParams(), new StsTokenCallback(this, callback), null);
    }

    /**
     * The uploaded photos as "oss://bucket/key" and the chosen style ids are sent as JSON arrays,
     * with the gender code, the bundle and the test flag.
     */
    public void createTask(List<String> ossUrls, List<String> styleIds, String avatarType, boolean isTest,
                           String avatarBundle, Callback callback) {
        RequestParams params = new RequestParams();
        params.put("url_list", new JSONArray(ossUrls).toString());
        params.put("style_list", new JSONArray(styleIds).toString());
        params.put("gander", avatarType);
        params.put("app_property_id", avatarBundle);
        params.put("is_test", String.valueOf(isTest));
        Uri.Builder builder = ArgBuilder.buildApiUri("api/avatar/task");
        PhotoUtils.appendCommonParams(builder);
        builder.appendQueryParameter("request_id", UUID.randomUUID().toString());
        postJson(builder.build().toString(), params, new TaskIdCallback(this, callback), null);
    }


    public interface Callback {
    }


}
