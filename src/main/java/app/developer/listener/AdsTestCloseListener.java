/*
 * Finishes the developer Ads test screen when its close view is tapped; the activity is held only
 * to call finish() on it.
 */
package app.developer.listener;

import android.view.View;

import welmero.photoeditor.photoai.main.ui.developer.DeveloperAdsTestActivity;

public final class AdsTestCloseListener implements View.OnClickListener {

    public final DeveloperAdsTestActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }

    public AdsTestCloseListener(DeveloperAdsTestActivity activity) {
        this.activity = activity;
    }
}
