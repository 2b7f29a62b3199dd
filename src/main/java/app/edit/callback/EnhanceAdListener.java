/*
 * Ad show callback for EditEnhanceActivity. When an ad is shown it takes the placeholder view out
 * of the given container and keeps the ad instance on the activity. Extra parameters and the
 * failure case are passed to AdParameters.
 */
package app.edit.callback;

import android.view.View;
import android.widget.FrameLayout;

import java.util.Map;

import app.ads.core.AdManager;
import app.ads.core.AdParameters;
import welmero.photoeditor.photoai.main.ui.activity.EditEnhanceActivity;

public final class EnhanceAdListener implements AdManager.AdShowCallback {

    public final EditEnhanceActivity activity;
    public final FrameLayout container;

    @Override
    public Map getLocalExtraParameters() {
        return AdParameters.getExtras(this);
    }

    @Override
    public void onAdFailedToShow() {
        AdParameters.applyExtras(this);
    }

    public EnhanceAdListener(EditEnhanceActivity editEnhanceActivity, FrameLayout frameLayout) {
        this.activity = editEnhanceActivity;
        this.container = frameLayout;
    }

    @Override
    public final void onAdShowed(AdManager.AdInstance adInstance) {
        EditEnhanceActivity activity = this.activity;
        FrameLayout frameLayout = this.container;
        // The placeholder is removed only the first time, because clearing it to null makes later
        // calls skip the removal.
        View view = activity.bannerPlaceholder;
        if (view != null) {
            frameLayout.removeView(view);
            activity.bannerPlaceholder = null;
        }
        // The ad instance is stored even when there was no placeholder, replacing any earlier
        // handle.
        activity.nativeAdHandle = adInstance;
    }
}
