/*
 * Logs each Google Mobile Ads video lifecycle callback as a fixed message on AdsDebugActivity's
 * logger. onVideoMute writes the same text whatever value isMuted has, and the constructor does
 * not keep its activity.
 */
package app.ads.director;

import com.velvotra.director.AdsDebugActivity;
import com.google.android.gms.ads.VideoController;

public class AdsDebugVideoCallback extends VideoController.VideoLifecycleCallbacks {
    public AdsDebugVideoCallback(AdsDebugActivity activity) {
    }

    @Override
    public void onVideoEnd() {
        AdsDebugActivity.log.debug("Video Ended");
    }

    @Override
    public void onVideoMute(boolean isMuted) {
        AdsDebugActivity.log.debug("Video Muted");
    }

    @Override
    public void onVideoPause() {
        AdsDebugActivity.log.debug("Video Paused");
    }

    @Override
    public void onVideoPlay() {
        AdsDebugActivity.log.debug("Video Played");
    }

    @Override
    public void onVideoStart() {
        AdsDebugActivity.log.debug("Video Started");
    }
}
