/*
 * Handles the end of an interstitial ad during avatar photo selection, reaching AiAvatarActivity
 * through the photo-select callback it wraps.
 */
package app.ui.avatar.listener;

import app.ads.dialog.InterstitialAdHelper;

import welmero.photoeditor.photoai.main.ui.avatar.activity.AiAvatarActivity;

/*
插屏广告关闭后，按已选图片数量显示上传对话框
 */
public class InterstitialAdClosedCallback implements InterstitialAdHelper.InterstitialCallback {
    public final AvatarPhotoSelectCallback photoSelectCallback;

    public InterstitialAdClosedCallback(AvatarPhotoSelectCallback callback) {
        photoSelectCallback = callback;
    }

    @Override
    public void onAdShowed() {
    }

    @Override
    public void onResult(boolean isShowSuccess) {
        AiAvatarActivity.log.debug("==> interstitial ads closed isShowSuccess:" + isShowSuccess);
        // Runs for both values of isShowSuccess, so a failed ad show still leads to the uploading
        // dialog.
        photoSelectCallback.activity.showUploadingDialog(photoSelectCallback.activity.selectedMedia.size());
    }
}
