/*
 * Shares the current page's saved file through ResultPreviewFragment.shareImage, or toasts
 * first_save_photo while savePaths holds null for currentIndex.
 */
package app.avatar.result;

import android.view.View;

import ai.request.PhotoUtils;
import photo.enhancer.ai.avatar.removal.cutout.retouch.R;

public final class ShareButtonListener implements View.OnClickListener {
    public final ResultPreviewFragment fragment;

    public ShareButtonListener(ResultPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // savePaths must be as long as avatarUrls, or this get throws for later pages.
        if (fragment.savePaths.get(fragment.currentIndex) == null) {
            PhotoUtils.showToast(
                    fragment.getContext(),
                    fragment.getResources().getString(R.string.first_save_photo));
        } else {
            fragment.shareImage(fragment.savePaths.get(fragment.currentIndex));
        }
    }
}
