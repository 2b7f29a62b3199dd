/*
 * Starts a background download of the current page's image into the directory PrefStore reports,
 * and lets SaveResultHandler store the saved path. It then logs a CLK_SaveSingleAvatar event
 * tagged with the page the preview was opened from.
 */
package app.avatar.result;

import android.view.View;

import java.io.File;
import java.util.HashMap;

import app.storage.prefs.PrefStore;
import app.save.task.ImageDownloadTask;
import lib.common.AsyncTaskRunner;
import app.analytics.EasyTracker;

public final class SaveClickListener implements View.OnClickListener {
    public final ResultPreviewFragment fragment;

    public SaveClickListener(ResultPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        String itemUrl = fragment.currentPath;
        String originSavePicDir = PrefStore.getSavePicDirPath(fragment.getContext());
        File file = new File(originSavePicDir);
        ImageDownloadTask imageDownloadTask = new ImageDownloadTask(fragment.getContext(), itemUrl, file, true);
        // The handler is attached before execute, so it is already in place when the task starts.
        imageDownloadTask.callback = new SaveResultHandler(fragment);
        AsyncTaskRunner.execute(imageDownloadTask, new Void[]{});

        HashMap<String, Object> params = new HashMap<>();
        params.put("SaveOrView", "View");
        params.put("ResultPageOrHistory", fragment.fromPage);
        EasyTracker.getInstance().trackEvent("CLK_SaveSingleAvatar", params);
    }
}
