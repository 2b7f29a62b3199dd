/*
 * Carries the polled result of an async animate request back to the AnimateResponseCallback that
 * started it. It reads the start time, video tag and caller callback from that object instead of
 * keeping its own copies, so the elapsed time it reports covers the whole request, polling
 * included.
 */
package ai.request;

import java.util.HashMap;
import java.util.Map;

import app.analytics.EasyTracker;
import ai.app.lib.data.model.callback.AiResultCallback;
import app.filter.model.NamedBitmap;
import app.util.AppUsageUtils;
import common.base.network.http.error.AiApiError;

/**
 * `AnimateResultListener`是实现了`AiResultCallback`接口的类，用于处理异步动画任务轮询到的结果。
 * 失败时，把错误码交给`AnimateResponseCallback`的`reportFailure`方法记录，再把错误传给`callback`。
 * 成功时，计算耗时并通过`EasyTracker`发送动画成功事件，记录耗时和视频标识，再把结果传给`callback`。
 */
public class AnimateResultListener implements AiResultCallback {

    public AnimateResultListener(AnimateResponseCallback responseCallback) {
        this.responseCallback = responseCallback;
    }

    @Override
    public void onError(AiApiError aiApiError) {
        int errorCode = aiApiError.code;
        // Uses the same failure reporting as a synchronous failure, so a polling error such as the
        // timeout code 32 from TaskStatusPoller is logged with that code.
        responseCallback.reportFailure(responseCallback.videoTag, errorCode);
        AiResultCallback callback = responseCallback.callback;
        if (callback != null) {
            callback.onError(aiApiError);
        }
    }

    @Override
    public void onSuccess(NamedBitmap namedBitmap) {
        long endTime = System.currentTimeMillis();
        long startTime = responseCallback.startTime;
        long usedTimeMs = endTime - startTime;
        EasyTracker instance = EasyTracker.getInstance();
        final Map<String, Object> build = new HashMap<>();
        build.put("used_time", AppUsageUtils.formatDuration(usedTimeMs / 1000L));
        build.put("videoTag", responseCallback.videoTag);
        instance.trackEvent("NET_AnimateSuccess", build);
        // async is fixed to true because this listener is created only on the async path.
        AiApiTracker.reportSuccess("Animate", responseCallback.videoTag, usedTimeMs, true);
        AiResultCallback callback = responseCallback.callback;
        if (callback != null) {
            callback.onSuccess(namedBitmap);
        }

    }


    public final AnimateResponseCallback responseCallback;
}
