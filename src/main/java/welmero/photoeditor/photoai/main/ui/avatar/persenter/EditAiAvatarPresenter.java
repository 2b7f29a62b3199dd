package welmero.photoeditor.photoai.main.ui.avatar.persenter;

import android.content.Context;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ai.request.ApiSession;
import app.avatar.upload.AvatarUploadTask;
import app.common.Logger;
import app.model.MediaInfo;
import app.model.SettingsParcel;
import common.base.network.http.error.AiApiError;
import lib.common.core.ui.mvp.presenter.BasePresenter;
import upload.contract.ResultView;
import upload.contract.UploadPresenter;

/**
 * Presenter of the avatar screen: fetches the upload credentials, uploads each chosen photo to
 * object storage and creates the avatar task. Results reach the view through the session's
 * callbacks and the upload callbacks.
 */
public class EditAiAvatarPresenter extends BasePresenter<ResultView> implements UploadPresenter {

    public static final Logger LOG = Logger.forClass(EditAiAvatarPresenter.class);

    /**
     * Creates the task from the uploaded photos; the task id reaches the view's onTaskCreated.
     */
    @Override
    public void startUpload(Context context, List<String> ossUrls, List<String> styleIds,
                            String avatarType, boolean isTest, String avatarBundle) {
        LOG.debug("startUpload " + ossUrls.size() + " photos, " + styleIds.size() + " styles");
        ApiSession.getInstance().createTask(ossUrls, styleIds, avatarType, isTest, avatarBundle, new SessionCallback(this));
    }

    /**
     * Uploads every photo at once, one task per photo; each finished upload reaches the view's
     * showProgress.
     */
    @Override
    public void uploadPhotos(Context context, MediaInfo mediaInfo, List<SettingsParcel> photos) {
        ExecutorService executor = Executors.newCachedThreadPool();
        for (int i = 0; i < photos.size(); i++) {
            executor.execute(new AvatarUploadTask(this, photos, i, mediaInfo, context));
        }
        executor.shutdown();
    }

    /**
     * Stops the request in flight and asks for fresh upload credentials, which reach the view's
     * onStsTokenReceived.
     */
    @Override
    public void requestStsToken() {
        ApiSession session = ApiSession.getInstance();
        session.release();
        session.requestStsToken(new SessionCallback(this));
    }

    /**
     * Hands the session's errors to the view, when there is one.
     */
    public static class SessionCallback implements ApiSession.Callback {
        public final EditAiAvatarPresenter presenter;

        public SessionCallback(EditAiAvatarPresenter presenter) {
            this.presenter = presenter;
        }

        public void onError(AiApiError error) {
            LOG.debug("onError: " + error.code);
            ResultView view = presenter.view;
            if (view != null) {
                view.showApiError(error);
            }
        }
    }
}
