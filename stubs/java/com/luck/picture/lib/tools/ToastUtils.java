package com.luck.picture.lib.tools;

import android.content.Context;
import android.widget.Toast;

/**
 * Replacement for the picture selector's toast helper.
 */
public final class ToastUtils {
    public static void s(Context context, String message) {
        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }
}
