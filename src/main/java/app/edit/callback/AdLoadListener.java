/*
 * Receives banner ad events for the photo edit screen. The extras request and the failed-show
 * event are handed to AdParameters with this listener, and a shown ad replaces the activity's
 * placeholder view in the container.
 */
package app.edit.callback;

import android.view.View;
import android.widget.FrameLayout;

import java.util.Map;

import app.ads.core.AdManager;
import app.ads.core.AdParameters;

import welmero.photoeditor.photoai.main.ui.activity.EditPhotoActivity;

public final class AdLoadListener implements AdManager.AdShowCallback {
    public final EditPhotoActivity activity;
    public final FrameLayout container;

    public AdLoadListener(EditPhotoActivity activity, FrameLayout container) {
        this.activity = activity;
        this.container = container;
    }

    @Override
    public Map getLocalExtraParameters() {
        return AdParameters.getExtras(this);
    }

    @Override
    public void onAdFailedToShow() {
        AdParameters.applyExtras(this);
    }

    @Override
    public final void onAdShowed(AdManager.AdInstance adInstance) {
        EditPhotoActivity activity = this.activity;
        FrameLayout container = this.container;

        // The placeholder field is cleared after removal, so a later onAdShowed finds null and
        // skips removeView.
        View placeholder = activity.bannerPlaceholder;
        if (placeholder != null) {
            container.removeView(placeholder);
            activity.bannerPlaceholder = null;
        }
        activity.bannerAd = adInstance;
    }
}
