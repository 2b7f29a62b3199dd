/*
 * Opens the photo-taking dialog when the upload-more row is tapped, but only while the fragment
 * behind the adapter's listener is selectable; the tap is logged first. With no listener or a
 * non-selectable fragment, the tap does nothing.
 */
package app.avatar.list;

import android.view.View;

import app.analytics.EasyTracker;
import app.avatar.result.PhotoItemListener;

public final class UploadMoreClickListener implements View.OnClickListener {
    public final PhotoAdapter.UploadMoreViewHolder holder;

    @Override
    public final void onClick(View view) {
        // No row index is read, so no position check is needed.
        PhotoAdapter.PhotoAdapterListener listener = this.holder.getAdapter().listener;
        if (listener != null) {
            // Any PhotoAdapterListener that is not a PhotoItemListener throws ClassCastException
            // here.
            PhotoItemListener photoItemListener = (PhotoItemListener) listener;
            if (photoItemListener.fragment.selectable) {
                EasyTracker.getInstance().trackEvent("CLK_UploadMorePhoto", null);
                photoItemListener.fragment.showTakenPhotoDialog();
            }
        }

    }

    public UploadMoreClickListener(PhotoAdapter.UploadMoreViewHolder holder) {
        this.holder = holder;
    }
}
