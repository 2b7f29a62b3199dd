package com.luck.picture.lib.listener;

/**
 * Replacement for the picture selector's permission prompt buttons.
 */
public interface OnPermissionDialogOptionCallback {
    void onCancel();

    void onSetting();
}
