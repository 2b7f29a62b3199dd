/*
 * When the result video is prepared, stores the player on the dialog, hides the progress bar and
 * still image, applies the volume setting, sizes the video view to fit the screen, and starts
 * looping playback. It then shows the clickable container, with the dialog as its click handler,
 * only when the user is unlicensed and the remote config flag allows it.
 */
package app.editor.dialogs;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.RelativeLayout;

import com.luck.picture.lib.tools.ScreenUtils;

import app.config.RemoteConfig;
import app.billing.LicenseChecker;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final AnimateSaveResultFragment dialog;
    public final RelativeLayout container;

    public VideoPreparedListener(AnimateSaveResultFragment dialog, RelativeLayout container) {
        this.dialog = dialog;
        this.container = container;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        dialog.mediaPlayer = mediaPlayer;
        dialog.progressBar.setVisibility(View.GONE);
        dialog.previewImage.setVisibility(View.GONE);

        if (dialog.volumeOn) {
            mediaPlayer.setVolume(1, 1);
        } else {
            mediaPlayer.setVolume(0, 0);
        }

        // These stay 0 without a context, and in that case no layout params are changed.
        int previewWidth = 0;
        int previewHeight = 0;
        int videoWidth = mediaPlayer.getVideoWidth();
        int videoHeight = mediaPlayer.getVideoHeight();
        if (dialog.getContext() != null) {
            // The video may use the screen width minus 15 dp and two thirds of the screen height.
            int maxWidth = ScreenUtils.getScreenWidth(dialog.getContext()) - ScreenUtils.dip2px(dialog.getContext(), 15.0F);
            int maxHeight = ScreenUtils.getScreenHeight(dialog.getContext()) * 2 / 3;
            // One scale fits both bounds without distortion. For example, bounds of 1020×1600 and
            // a 720×1280 video give min(1.4167, 1.25) = 1.25, so the view becomes 900×1600.
            float scale = Math.min(maxWidth * 1.0f / videoWidth, maxHeight * 1.0f / videoHeight);
            previewWidth = (int) (scale * videoWidth);
            previewHeight = (int) (scale * videoHeight);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) dialog.videoView.getLayoutParams();
            layoutParams.width = previewWidth;
            layoutParams.height = previewHeight;
            dialog.videoView.setLayoutParams(layoutParams);

            RelativeLayout.LayoutParams containerParams = (RelativeLayout.LayoutParams) dialog.imageContainer.getLayoutParams();
            // The image container is made 30 dp taller than the scaled video.
            containerParams.height = previewHeight + ScreenUtils.dip2px(dialog.getContext(), 30.0F);
            dialog.imageContainer.setLayoutParams(containerParams);
        }

        mediaPlayer.setLooping(true);
        mediaPlayer.start();

        // The watermark shows unless the user is licensed or remote config turns it off
        boolean hasNoWatermark = LicenseChecker.getInstance(d.j.b.f.e.k.y.d_4).isLicensed();
        // The config value defaults to true when unset. It is read only for unlicensed users,
        // because && short-circuits.
        boolean shouldAddWatermark = !hasNoWatermark && RemoteConfig.getInstance().getBoolean(RemoteConfig.getInstance().resolveKey("app_ShouldAnimateAddWatermark"), true);
        // Given how shouldAddWatermark is built, this condition is simply its negation.
        if (hasNoWatermark || !shouldAddWatermark) {
            container.setVisibility(View.GONE);
        } else {
            container.setVisibility(View.VISIBLE);
            // The dialog itself handles container clicks, so it must implement
            // View.OnClickListener.
            container.setOnClickListener(dialog);
        }
    }
}
