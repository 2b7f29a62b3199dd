/*
 * Receives the outcome of an animate request posted by AnimateService and turns it into analytics
 * events and a call on the caller's AiResultCallback. Failures go through reportFailure, which
 * AnimateResultListener also calls, so synchronous and polled failures log the same events. A
 * synchronous success is parsed here by ParseVideoResponseTask. An async success goes to the
 * TaskStatusPoller singleton together with an AnimateResultListener, which reads this object's
 * start time, tag and callback.
 */
package ai.request;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import app.analytics.EasyTracker;
import ai.app.lib.data.model.callback.AiResultCallback;
import app.save.task.ParseVideoResponseTask;
import app.util.AppUsageUtils;
import common.base.network.http.error.AiApiError;
import network.listener.ResponseListener;
import welmero.photoeditor.photoai.main.ui.toolbar.EditBarType;

/**
 * `AnimateResponseCallback`是一个实现了`ResponseListener`接口的回调类，用于处理动画服务的响应结果。
 * 成功时，若`asyncMode`为 false，记录成功事件并用`ParseVideoResponseTask`解析返回数据；
 * 若为 true，则交给`TaskStatusPoller`轮询任务状态。失败时，记录失败事件并把错误交给回调接口。
 */
public class AnimateResponseCallback implements ResponseListener {

    public final AnimateService animateService;
    public final AiResultCallback callback;
    /**
     * Wall-clock time in ms when the request was built; every elapsed time in these events is
     * measured from it, so on the async path it includes the polling time.
     */
    public final long startTime;
    public final String videoTag;


    public AnimateResponseCallback(AnimateService animateService, long startTime, String videoTag, AiResultCallback callback) {
        this.animateService = animateService;
        this.startTime = startTime;
        this.videoTag = videoTag;
        this.callback = callback;
    }

    @Override
    public void onFailure(Object error) {
        // The cast assumes the network layer reports an AiApiError; any other type throws
        // ClassCastException before the callback is reached.
        AiApiError aiApiError = (AiApiError) error;
        int code = aiApiError.code;
        this.reportFailure(this.videoTag, code);
        if (this.callback != null) {
            this.callback.onError(aiApiError);
        }
    }


    public final void reportFailure(String videoTag, int error) {
        long usedTimeMs = System.currentTimeMillis() - this.startTime;
        EasyTracker instance = EasyTracker.getInstance();
        final Map<String, Object> build = new HashMap<>();
        build.put("used_time", AppUsageUtils.formatDuration(usedTimeMs / 1000L));
        build.put("error_code", error);
        build.put("model", videoTag);
        instance.trackEvent("NET_AnimateFail", build);
        // Logs both the animate-specific failure event and the generic AI API failure event, with
        // the video tag sent as the model value of the generic one.
        AiApiTracker.reportFailure("Animate", videoTag, usedTimeMs, this.animateService.asyncMode);
    }

    @Override
    public void onSuccess(Object result) {
        // asyncMode picks the path: false records success and parses the response directly, while
        // true hands it to the poller, whose listener records success once a result arrives.
        if (!this.animateService.asyncMode) {
            long usedTimeMs = System.currentTimeMillis() - this.startTime;

            EasyTracker instance = EasyTracker.getInstance();
            final Map<String, Object> build = new HashMap<>();
            build.put("used_time", AppUsageUtils.formatDuration(usedTimeMs / 1000L));
            build.put("videoTag", this.videoTag);
            instance.trackEvent("NET_AnimateSuccess", build);

            AiApiTracker.reportSuccess("Animate", this.videoTag, usedTimeMs, false);
            // The cast assumes a synchronous success result is a JSONObject.
            ParseVideoResponseTask task = new ParseVideoResponseTask((JSONObject) result);
            task.listener = new TaskCallbackAdapter(this.callback);
            task.execute(new Void[0]);
        } else {
            // The raw response is passed on unparsed; startQuery reads the task id from its data
            // object and returns without calling anything if the result is not a JSONObject or has
            // no data.
            TaskStatusPoller.getInstance().startQuery(result, EditBarType.Animate, new AnimateResultListener(this));
        }
    }


}
