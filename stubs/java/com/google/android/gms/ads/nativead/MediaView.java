// Stand-in for the Google Mobile Ads SDK (no ad service can be reached here): MediaView.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The media slot of a native ad; the placeholder has no media, so it stays empty.
 */
public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }
}
