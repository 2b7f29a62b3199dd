/*
 * Callbacks a presenter uses to report upload progress per style, token media info, API errors, a
 * created task ID and plain messages.
 */
package upload.contract;

import app.model.MediaInfo;
import common.mvp.base.BaseView;
import common.base.network.http.error.AiApiError;

public interface ResultView extends BaseView {
    void showProgress(int progress, String styleName);

    void onStsTokenReceived(MediaInfo info);

    void showApiError(AiApiError error);

    void onTaskCreated(String taskId);

    void showMessage(String message);
}
