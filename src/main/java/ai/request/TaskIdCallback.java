/*
 * Handles the reply to ApiSession.createTask: stores the returned task id on the shared ApiSession
 * and tells the presenter's view that the task exists. Null or non-JSON results and network
 * failures become errors on the presenter, while a JSON result without a data object is dropped
 * with no callback.
 */
package ai.request;

import org.json.JSONObject;

import common.base.network.http.error.AiApiError;
import network.listener.ResponseListener;
import welmero.photoeditor.photoai.main.ui.avatar.persenter.EditAiAvatarPresenter;
import upload.contract.ResultView;

/**
 * `TaskIdCallback`是一个实现了`ResponseListener`接口的回调类，用于处理创建任务请求的结果。它有两个成员变量，`owner`是`ApiSession`对象的引用，`callback`是`ApiSession.Callback`对象的引用。
 * 在`onFailure`方法中，如果`callback`不为空，则把错误对象转换为`AiApiError`类型交给回调处理。
 * 在`onSuccess`方法中，结果为空或不是`JSONObject`时，报告数据错误（-5）。
 * 否则获取`data`子对象中`task_id`字段的值，赋值给`owner`的`taskId`成员变量，并交给页面的`ResultView`。
 */
public class TaskIdCallback implements ResponseListener {

    public TaskIdCallback(ApiSession apiSession, ApiSession.Callback callback) {
        this.owner = apiSession;
        this.callback = callback;
    }

    /**
     * error must be an AiApiError and callback an EditAiAvatarPresenter.SessionCallback, or the
     * casts throw.
     */
    @Override
    public void onFailure(Object error) {
        if (callback != null) {
            ((EditAiAvatarPresenter.SessionCallback) callback).onError(((AiApiError) error));
        }
    }

    @Override
    public void onSuccess(Object result) {
        if (result == null) {
            if (callback != null) {
                AiApiError error = new AiApiError(-5, "data error");
                ((EditAiAvatarPresenter.SessionCallback) callback).onError(error);
            }
            return;
        }
        if (result instanceof JSONObject) {
            JSONObject data = ((JSONObject) result).optJSONObject("data");
            if (data == null) {
                return;
            }
            // Stored before the view check, so the session keeps the id even when no view is
            // present; a missing task_id is stored as an empty string.
            owner.taskId = data.optString("task_id");
            if (callback != null) {
                String taskId = owner.taskId;
                ResultView view = ((EditAiAvatarPresenter.SessionCallback) callback).presenter.view;
                // With a null view the id is kept only on the session and nothing is notified.
                if (view != null) {
                    view.onTaskCreated(taskId);
                }
            }
        } else {
            if (callback != null) {
                AiApiError error = new AiApiError(-5, "data error");
                ((EditAiAvatarPresenter.SessionCallback) callback).onError(error);
            }
        }
    }


    /**
     * The shared session whose taskId this callback overwrites.
     */
    public final ApiSession owner;
    public final ApiSession.Callback callback;
}
