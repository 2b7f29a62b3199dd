/*
 * Handles the gallery button of the photo-source dialog. It opens the PictureSelector image picker
 * for the AvatarPhotoFragment that owns the dialog listener, then closes the dialog. The picker's
 * result goes to PictureResultCallback, which wraps a PhotoPickResultListener bound to the same
 * fragment.
 */
package result.dialog;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.style.PictureSelectorUIStyle;

import app.avatar.result.AvatarPhotoFragment;
import app.avatar.result.PhotoPickResultListener;
import app.core.main.ui.common.picker.PictureImageEngine;
import app.core.main.ui.common.picker.PictureResultCallback;
import app.common.Logger;

import photo.enhancer.ai.avatar.removal.cutout.retouch.R;

import welmero.photoeditor.photoai.main.ui.toolbar.EditBarType;

public final class GalleryClickListener implements View.OnClickListener {
    public final TakenPhotoDialog dialog;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        TakenPhotoDialog takenPhotoDialog = this.dialog;
        TakenPhotoDialog.TakenPhotoListener takenPhotoListener = takenPhotoDialog.listener;
        if (takenPhotoListener != null) {
            AvatarPhotoFragment fragment = ((AvatarPhotoFragment.AvatarTakenListener) takenPhotoListener).fragment;
            Logger logger = AvatarPhotoFragment.log;
            FragmentActivity activity = fragment.getActivity();
            // Limits the pick to the slots still free. For example, a maximum of 20 with 7 photos
            // already chosen allows 13 more, and minSelectNum(0) lets the user confirm with none.
            int maxSelectNum = fragment.maxPhotoCount - fragment.selectedPhotos.size();
            int demoType = EditBarType.Ai_Avatar.getDemoType();
            PhotoPickResultListener resultListener = new PhotoPickResultListener(fragment);
            // Compression and auto-rotation are on and the picker shows its own camera entry.
            // Image preview and zoom animation are off.
            PictureSelector.create(activity).openGallery(PictureMimeType.ofImage()).theme(R.style.picture_default_style)
                    .setPictureUIStyle(PictureSelectorUIStyle.ofSelectNumberStyle()).selectionMode(2)
                    .setDemoType(demoType).maxSelectNum(maxSelectNum).minSelectNum(0).isSingleDirectReturn(false)
                    .isAutoRotating(true).isCompress(true).isZoomAnim(false).isCamera(true).isPreviewImage(false)
                    .isMultipleRecyclerAnimation(false).imageEngine(PictureImageEngine.getInstance())
                    .forResult(new PictureResultCallback(resultListener));
            // The dialog is dismissed right after launching. Picked photos are delivered to the
            // fragment through the callback, not to this dialog.
            takenPhotoDialog.dismiss();
        }
    }

    public GalleryClickListener(TakenPhotoDialog takenPhotoDialog) {
        this.dialog = takenPhotoDialog;
    }
}
