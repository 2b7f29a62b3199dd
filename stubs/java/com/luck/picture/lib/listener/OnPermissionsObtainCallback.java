package com.luck.picture.lib.listener;

import android.content.Context;

/**
 * Replacement for the picture selector's hook that is told when a permission prompt is shown.
 */
public interface OnPermissionsObtainCallback {
    void onPermissionsIntercept(Context context, boolean isCamera, String[] permissions, String tips,
                                OnPermissionDialogOptionCallback dialogOptionCallback);
}
