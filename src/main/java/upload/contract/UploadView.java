package upload.contract;

import android.content.Context;

import java.util.List;

import app.model.MediaInfo;
import app.model.SettingsParcel;
import lib.common.core.ui.mvp.presenter.Presenter;

/**
 * Presenter contract: starts an upload, saves the finished results and stops work in progress.
 */
public interface UploadView extends Presenter<ResultView> {
    void startUpload(Context context, List<String> styleNames, List<String> imageUris,
                     String ossMode, boolean isHistory, String pageName);

    void saveResults(Context context, MediaInfo baseMediaInfo, List<SettingsParcel> results);

    void stop();
}
