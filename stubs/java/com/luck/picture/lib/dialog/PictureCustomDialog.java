package com.luck.picture.lib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/**
 * Replacement for the picture selector's dialog: a plain dialog showing the given layout.
 */
public class PictureCustomDialog extends Dialog {
    public PictureCustomDialog(Context context, int layoutRes) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutRes);
    }
}
