package ai.request;

import ai.app.lib.data.model.callback.AiResultCallback;
import app.save.task.ParseVideoResponseTask;

/**
 * `TaskCallbackAdapter`作为`ParseVideoResponseTask`的回调，持有解析结束后要通知的`AiResultCallback`。
 */
public final class TaskCallbackAdapter implements ParseVideoResponseTask.VideoUrlCallback {

    public final AiResultCallback callback;

    /**
     * The callback is stored as given, null included; this class adds no behavior of its own.
     */
    public TaskCallbackAdapter(AiResultCallback callback) {
        this.callback = callback;
    }
}
