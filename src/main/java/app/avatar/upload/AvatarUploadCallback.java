package app.avatar.upload;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.OSSResult;

import java.util.List;

import app.model.MediaInfo;
import app.thread.MainThreadPoster;

import welmero.photoeditor.photoai.main.ui.avatar.persenter.EditAiAvatarPresenter;
import upload.contract.ResultView;

/**
 * Reports the outcome of one object upload to the presenter's view. Nothing is shown when the
 * presenter has no view.
 */
public class AvatarUploadCallback implements OSSCompletedCallback {

    public final EditAiAvatarPresenter presenter;
    public final MediaInfo config;
    public final String remotePath;
    public final List files;

    public AvatarUploadCallback(EditAiAvatarPresenter presenter, MediaInfo config, String remotePath, List files) {
        this.presenter = presenter;
        this.config = config;
        this.remotePath = remotePath;
        this.files = files;
    }

    @Override
    public void onFailure(OSSRequest request, ClientException clientException, ServiceException serviceException) {
        ResultView imagesView = presenter.view;
        if (imagesView != null) {
            // Only one of the two exceptions is set, depending on where the upload failed
            String message = serviceException != null
                    ? serviceException.getRawMessage()
                    : (clientException != null ? clientException.getMessage() : null);
            EditAiAvatarPresenter.LOG.debug("onFailure: " + message);
            MainThreadPoster.post(() -> imagesView.showMessage(message));
        }
    }

    @Override
    public void onSuccess(OSSRequest request, OSSResult result) {
        // config.bucketName is the bucket passed to the upload request, so this reads as bucket,
        // then key. For example: "b/d/<uuid>.jpg".
        String thumbNailPath = this.config.bucketName + "/" + this.remotePath;
        ResultView imagesView = presenter.view;
        if (imagesView != null) {
            EditAiAvatarPresenter.LOG.debug("onSuccess: " + thumbNailPath);
            // Passes the total number of files, not this file's position in the list. The uploads
            // finish on their own threads; the view counts them on the main thread, one at a time.
            MainThreadPoster.post(() -> imagesView.showProgress(files.size(), thumbNailPath));
        }
    }
}
