/*
 * Download callback that records where the current avatar was saved and toasts
 * all_saved_successfully; starting a download needs no action.
 */
package app.avatar.result;

import ai.request.PhotoUtils;
import app.save.task.ImageDownloadTask;
import photo.enhancer.ai.avatar.removal.cutout.retouch.R;

public class SaveResultHandler implements ImageDownloadTask.DownloadCallback {
    public final ResultPreviewFragment fragment;
    private final int index;

    public SaveResultHandler(ResultPreviewFragment fragment) {
        this.fragment = fragment;
        // The page is captured when Save is tapped: save on page 2, swipe to page 3, and the path
        // still lands in savePaths at index 2.
        this.index = fragment.currentIndex;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onComplete(String path) {
        fragment.savePaths.set(index, path);
        PhotoUtils.showToast(
                fragment.getContext(),
                fragment.getResources().getString(R.string.all_saved_successfully));
    }
}
