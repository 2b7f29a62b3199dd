/*
 * Finishes the held debug activity on any click, whichever view was clicked.
 */
package app.ads.director;

import android.view.View;

import com.velvotra.director.AdsDebugActivity;

public final class FinishActivityOnClickListener implements View.OnClickListener {
    public final AdsDebugActivity activity;

    public FinishActivityOnClickListener(AdsDebugActivity adsDebugActivity) {
        this.activity = adsDebugActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
