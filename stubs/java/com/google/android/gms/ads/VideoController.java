// Stand-in for the Google Mobile Ads SDK (no ad service can be reached here): VideoController.
package com.google.android.gms.ads;

/**
 * Only its callback type is used; placeholders have no video.
 */
public class VideoController {
    public abstract static class VideoLifecycleCallbacks {
        public void onVideoStart() {
        }

        public void onVideoPlay() {
        }

        public void onVideoPause() {
        }

        public void onVideoEnd() {
        }

        public void onVideoMute(boolean muted) {
        }
    }
}
