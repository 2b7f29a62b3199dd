/*
 * Photo-list adapter listener that keeps the AvatarPhotoFragment it was created for.
 */
package app.avatar.result;

import app.avatar.list.PhotoAdapter;

public class PhotoItemListener implements PhotoAdapter.PhotoAdapterListener {

    public final AvatarPhotoFragment fragment;

    public PhotoItemListener(AvatarPhotoFragment fragment) {
        this.fragment = fragment;
    }
}
