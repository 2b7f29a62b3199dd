/*
 * Opens the ads debug screen when item 2 of the developer Ads test list is tapped, and any other
 * item id does nothing. The position argument is ignored, so only the item id decides.
 */
package app.developer.listener;

import android.content.Intent;
import android.view.View;

import com.velvotra.director.AdsDebugActivity;
import com.welvelix.common.ui.thinklist.ThinkListItemView;

import welmero.photoeditor.photoai.main.ui.developer.DeveloperAdsTestActivity;

public final class AdsTestItemClickListener implements ThinkListItemView.OnItemClickListener {

    public final DeveloperAdsTestActivity activity;

    @Override
    public final void onItemClick(View view, int position, int itemId) {
        DeveloperAdsTestActivity activity = this.activity;
        if (itemId == 2) {
            activity.startActivity(new Intent(activity, AdsDebugActivity.class));
        }
    }

    public AdsTestItemClickListener(DeveloperAdsTestActivity activity) {
        this.activity = activity;
    }
}
