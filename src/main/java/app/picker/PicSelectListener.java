package app.picker;

import com.luck.picture.lib.entity.LocalMedia;

/**
 * Outcome of PhotoUtils.pickImage: a photo from the album, a demo picture, cancel, or the picker
 * asking to show the Pro offer.
 */
public interface PicSelectListener {
    void onMediaSelected(LocalMedia media);

    void onDemoSelected(String path);

    void onCancel();

    void onShowPro();
}
