/*
 * Removes one photo row when its delete icon is tapped. When a PhotoItemListener is attached, the
 * tap is logged first. If the owning AvatarPhotoFragment has selected photos, the same photo is
 * dropped from its selection, and the fragment's count, button label and pro icon are refreshed.
 * The photo is then taken out of the adapter's list whether or not a listener exists, and the
 * whole list is redrawn.
 */
package app.avatar.list;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.analytics.EasyTracker;
import app.avatar.result.AvatarPhotoFragment;
import app.avatar.result.PhotoItemListener;
import app.model.SettingsParcel;

import photo.enhancer.ai.avatar.removal.cutout.retouch.R;

public final class DeletePhotoClickListener implements View.OnClickListener {
    public final PhotoAdapter.PhotoViewHolder holder;

    @Override
    public final void onClick(View view) {
        // A row that is being removed or is not yet laid out reports NO_POSITION, and indexing
        // photos with it would throw, so the tap is ignored.
        if (this.holder.getBindingAdapterPosition() == RecyclerView.NO_POSITION) {
            return;
        }
        PhotoAdapter.PhotoAdapterListener listener = this.holder.getAdapter().listener;
        if (listener != null) {
            SettingsParcel photo = this.holder.getAdapter().photos.get(this.holder.getBindingAdapterPosition());
            PhotoItemListener photoItemListener = (PhotoItemListener) listener;
            EasyTracker.getInstance().trackEvent("CLK_DelectSelfies", null);
            if (photoItemListener.fragment.selectedPhotos.size() > 0) {
                // List.remove drops the first entry equal to photo and does nothing if no entry
                // matches.
                photoItemListener.fragment.selectedPhotos.remove(photo);
                AvatarPhotoFragment fragment = photoItemListener.fragment;
                fragment.selectedCount = fragment.selectedPhotos.size();
                // With photos still selected, the button shows the start label and the tip stays
                // visible. Otherwise the button shows how many of maxPhotoCount are still
                // needed.
                if (fragment.selectedCount > 0) {
                    fragment.uploadText.setText(fragment.getString(R.string.avatar_start_create));
                    fragment.proIcon.setVisibility(View.VISIBLE);
                } else {
                    // This branch only runs when selectedCount, and so the list size, is 0, so the
                    // label receives the full maxPhotoCount, e.g. 10 when maxPhotoCount is 10.
                    TextView nextButton = fragment.uploadText;
                    Resources resources = fragment.getContext().getResources();
                    // remaining number of photos still needed
                    nextButton.setText(resources.getString(R.string.tv_ai_avatar_next,
                            fragment.maxPhotoCount - fragment.selectedPhotos.size()));
                    fragment.proIcon.setVisibility(View.GONE);
                }
            }
        }

        // notifyDataSetChanged is used because both the item count and the presence of the
        // trailing upload row can change.
        SettingsParcel photo = this.holder.getAdapter().photos.get(this.holder.getBindingAdapterPosition());
        this.holder.getAdapter().photos.remove(photo);
        this.holder.getAdapter().notifyDataSetChanged();
    }

    public DeletePhotoClickListener(PhotoAdapter.PhotoViewHolder holder) {
        this.holder = holder;
    }
}
