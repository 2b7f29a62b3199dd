package app.avatar.result;

import app.avatar.list.PhotoAdapter;

/**
 * Photo adapter listener tied to the photo picking page.
 */
public class PreviewItemListener implements PhotoAdapter.PhotoAdapterListener {

    public final AvatarPhotoFragment fragment;

    public PreviewItemListener(AvatarPhotoFragment p) {
        this.fragment = p;
    }
}
