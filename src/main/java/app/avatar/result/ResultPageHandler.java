/*
 * Message handler that updates AvatarPhotoFragment's upload screen as photos arrive on the given
 * looper. Message 17 carries a SettingsParcel for a newly detected photo: it is added to the
 * selection and the photo adapter until maxPhotoCount is reached, the list scrolls to it, and the
 * bottom button switches between the remaining-count prompt and the start-create label with the
 * pro icon. The button is enabled again once every selected path has a matching photo, or at once
 * on message 18.
 */
package app.avatar.result;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import photo.enhancer.ai.avatar.removal.cutout.retouch.R;

import app.billing.LicenseChecker;
import app.config.RemoteConfig;
import app.model.SettingsParcel;

public class ResultPageHandler extends Handler {

    public final AvatarPhotoFragment page;
    public final TextView tipView;

    public ResultPageHandler(AvatarPhotoFragment page, Looper looper, TextView tipView) {
        super(looper);
        this.page = page;
        this.tipView = tipView;
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 17:
                // detectedPhoto is stored even when the list is already full and the rest is
                // skipped.
                page.detectedPhoto = (SettingsParcel) msg.obj;
                // At the limit the message is dropped, so the adapter, texts and button stay as
                // they were; e.g. with a maximum of 20 and 20 selected, nothing more happens.
                if (page.selectedPhotos.size() >= page.maxPhotoCount) {
                    return;
                }
                page.selectedPhotos.add(page.detectedPhoto);

                page.deletedNotice.setVisibility(View.VISIBLE);
                page.photosContainer.setVisibility(View.VISIBLE);
                if (page.detectedPhoto != null) {
                    page.photoAdapter.photos.add(page.detectedPhoto);
                    // The argument is the position of the new item. With 5 photos this notifies
                    // an insertion at position 4. At the maximum the upload-more cell there turns
                    // into the new photo, so that position changes instead.
                    if (page.photoAdapter.getItemCount() > page.photoAdapter.photos.size()) {
                        page.photoAdapter.notifyItemInserted(page.photoAdapter.photos.size() - 1);
                    } else {
                        page.photoAdapter.notifyItemChanged(page.photoAdapter.photos.size() - 1);
                    }
                }
                page.photosRecycler.requestFocus();
                // Scrolls to the last selected photo; e.g. 5 selected gives position 4.
                page.photosRecycler.scrollToPosition(page.selectedPhotos.size() - 1);

                page.nextIcon.setImageResource(R.drawable.ic_avatar_next);
                // Below minPhotoCount the prompt is given maxPhotoCount minus the selected count;
                // e.g. a maximum of 20 with 7 selected passes 13.
                if (page.selectedPhotos.size() < page.minPhotoCount) {
                    if (page.getContext() != null) {
                        page.proIcon.setVisibility(View.GONE);
                        page.uploadText.setText(
                                        page.getContext()
                                        .getResources()
                                        .getString(R.string.tv_ai_avatar_next,
                                                page.maxPhotoCount - page.selectedPhotos.size()));
                        tipView.setVisibility(View.GONE);
                    }
                } else {
                    page.uploadText.setText(R.string.avatar_start_create);
                    page.proIcon.setVisibility(View.VISIBLE);
                    if (LicenseChecker.getInstance(page.getContext()).isLicensed())
                        tipView.setVisibility(View.GONE);
                    else {
                        RemoteConfig remoteConfig = RemoteConfig.getInstance();
                        String avatarSupportFreeTrial = remoteConfig.resolveKey("app_AvatarSupportFreeTrial");
                        boolean IsAvatarSupportFreeTrial = remoteConfig.getBoolean(avatarSupportFreeTrial, true);

                        if (IsAvatarSupportFreeTrial) {
                            tipView.setVisibility(View.GONE);
                        } else {
                            tipView.setVisibility(View.GONE);
                        }
                    }
                }
                page.scrollView.setFillViewport(true);
                page.scrollView.fullScroll(View.FOCUS_DOWN);

                // The button is enabled only when as many photos have arrived as paths were
                // selected; e.g. 5 selected paths enable it on the fifth message 17.
                if (page.selectedPaths.size() == page.selectedPhotos.size()) {
                    page.btnContainer.setEnabled(true);
                    page.selectable = true;
                }
                break;
            // Enables the button without adding a photo.
            case 18:
                page.btnContainer.setEnabled(true);
                page.selectable = true;
                AvatarPhotoFragment.log.debug("rvBtn.enabled is" + page.btnContainer.isEnabled());
                break;
            default:
                break;
        }
    }
}
