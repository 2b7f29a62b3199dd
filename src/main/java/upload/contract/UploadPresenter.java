package upload.contract;

import android.content.Context;

import java.util.List;

import app.model.MediaInfo;
import app.model.SettingsParcel;
import lib.common.core.ui.mvp.presenter.Presenter;

/**
 * Presenter contract: creates the avatar task, uploads the chosen photos and asks for fresh upload
 * credentials.
 */
public interface UploadPresenter extends Presenter<ResultView> {
    void startUpload(Context context, List<String> ossUrls, List<String> styleIds,
                     String avatarType, boolean isTest, String avatarBundle);

    void uploadPhotos(Context context, MediaInfo mediaInfo, List<SettingsParcel> photos);

    void requestStsToken();
}
