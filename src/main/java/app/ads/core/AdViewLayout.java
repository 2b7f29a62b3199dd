/*
 * Holds the resource ids of one ad layout and of the views in it for title, description, call to
 * action, icon, media and ad choices; every field is final and set once in the constructor.
 */
package app.ads.core;

import androidx.annotation.LayoutRes;

public class AdViewLayout {

    @LayoutRes
    public final int layoutResId;
    public final int titleResId;
    public final int descriptionResId;
    public final int callToActionResId;
    public final int iconResId;
    public final int mediaViewResId;

    public final int adChoicesResId;

    public AdViewLayout(@LayoutRes int layoutResId,
                        int titleResId,
                        int descriptionResId,
                        int callToActionResId,
                        int unused,
                        int iconResId,
                        int mediaViewResId,
                        int adChoicesResId) {
        this.layoutResId = layoutResId;
        this.titleResId = titleResId;
        this.descriptionResId = descriptionResId;
        this.callToActionResId = callToActionResId;

        this.mediaViewResId = mediaViewResId;
        this.iconResId = iconResId;
        this.adChoicesResId = adChoicesResId;
    }
}
