// Stand-in for the Google Mobile Ads SDK (no ad service can be reached here): VideoOptions.
package com.google.android.gms.ads;

/**
 * Video options; placeholders have no video, so nothing is kept.
 */
public class VideoOptions {
    public static class Builder {
        public Builder setStartMuted(boolean startMuted) {
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
