// Stand-in for the AppLovin MAX SDK (its ads need its servers; none can be reached here): AppLovinSdkUtils.
package com.applovin.sdk;

import android.content.Context;

/**
 * Size helpers.
 */
public class AppLovinSdkUtils {
    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * A size in dp; only the height is read.
     */
    public static class Size {
        private final int height;

        public Size(int height) {
            this.height = height;
        }

        public int getHeight() {
            return height;
        }
    }
}
