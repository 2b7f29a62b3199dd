/*
 * Implements the crop view's completion listener type around the crop fragment; it declares no
 * methods of its own.
 */
package app.editor.dialogs;

import com.welvelix.lib_ucrop.CropImageView;

public final class CropCompleteListener implements CropImageView.d_2 {
    public final CropImageFragment fragment;

    public CropCompleteListener(CropImageFragment fragment) {
        this.fragment = fragment;
    }

}
