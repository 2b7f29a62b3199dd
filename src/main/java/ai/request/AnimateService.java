/*
 * Builds and posts an animate request. The endpoint comes from the remote config or a stored
 * preference, and the body field comes from the request's media type. Request and begin events are
 * logged before the call. The response goes to an AnimateResponseCallback, which carries the start
 * time and video tag into the result events.
 */
package ai.request;

import android.net.Uri;

import java.util.HashMap;
import java.util.UUID;

import app.analytics.EasyTracker;
import ai.app.lib.data.model.callback.AiResultCallback;
import ai.app.lib.data.model.item.photo.AnimateRequest;
import app.storage.prefs.PrefStore;
import app.storage.prefs.RemoteConfigs;
import d.p.d.a.request.RequestParams;
import app.util.ArgBuilder;

/**
 * `AnimateService`是一个用于处理动画服务的类，继承自`AiApiClient`。异步接口只返回任务，结果由`TaskStatusPoller`轮询获取。
 */
public class AnimateService extends AiApiClient {

    public static volatile AnimateService instance;


    @Override
    public void submitAnimate(AnimateRequest item, AiResultCallback callback) {
        String args = item.url;
        // The image url or data string is reported as the model value; asyncMode is the inherited
        // field, while the endpoint choice below uses the separately computed async flag, and the
        // response callback reads asyncMode again.
        AiApiTracker.reportRequest("Animate", args, this.asyncMode);
        String tag = item.videoTag;
        EasyTracker tracker = EasyTracker.getInstance();
        HashMap<String, Object> beginParams = new HashMap<>();
        beginParams.put("videoTag", tag);
        tracker.trackEvent("NET_AnimateBegin", beginParams);
        long startTime = System.currentTimeMillis();
        String videoTag = item.videoTag;
        boolean useWatermark = item.useWatermark;
        String imageData = item.url;
        int mediaType = item.type;
        RequestParams params = new RequestParams();
        params.put("video_tag", videoTag);
        params.put("use_watermark", String.valueOf(useWatermark));
        // Type 1 sends the string as imagedata and any other type as imageuri; the sync endpoint
        // choice below follows the same split.
        if (mediaType == 1) {
            params.put("imagedata", imageData);
        } else {
            params.put("imageuri", imageData);
        }
        String requestId = UUID.randomUUID().toString();
        Uri.Builder builder;
        int type = item.type;
        // Async is chosen if either the remote config or the stored preference enables it.
        boolean async = RemoteConfigs.isRequestUsingAsyncMode() || PrefStore.getKeyIsRequestUsingAsyncMode(d.j.b.f.e.k.y.d_4);
        if (async) {
            builder = ArgBuilder.buildApiUri("api/animate/async");
        } else if (type == 1) {
            builder = ArgBuilder.buildApiUri("api/animate/imagedata/sync");
        } else {
            builder = ArgBuilder.buildApiUri("api/animate/imageuri/sync");
        }
        PhotoUtils.appendCommonParams(builder);
        // A fresh UUID on each call gives every request its own request_id.
        builder.appendQueryParameter("request_id", requestId);
        String uri = builder.build().toString();
        AnimateResponseCallback requestCallback = new AnimateResponseCallback(this, startTime, videoTag, callback);
        // On success, asyncMode later decides whether AnimateResponseCallback parses the response
        // directly or hands it to the poller.
        this.postJson(uri, params, requestCallback, null);
    }



}
