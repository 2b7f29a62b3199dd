/*
 * Holds the AiResultCallback that a ParseQueryResponseTask reports to; TaskStatusPoller sets one
 * as the task's listener so each parsed poll result reaches its retry-or-finish logic.
 */
package ai.request;

import ai.app.lib.data.model.callback.AiResultCallback;
import app.save.task.ParseQueryResponseTask;

/**
 * `PollResultCallbackAdapter`作为`ParseQueryResponseTask`的回调，持有查询结束后要通知的`AiResultCallback`。
 */
public final class PollResultCallbackAdapter implements ParseQueryResponseTask.QueryResponseCallback {

    public final AiResultCallback callback;

    public PollResultCallbackAdapter(AiResultCallback callback) {
        this.callback = callback;
    }
}
