/*
 * Banner show callback for the debug screen. The shown instance goes to the activity's bannerAd,
 * and extras and failure handling go to AdParameters.
 */
package app.ads.director;

import com.velvotra.director.AdsDebugActivity;

import app.ads.core.AdManager;
import app.ads.core.AdParameters;

import java.util.Map;

public final class DebugAdCallback implements AdManager.AdShowCallback {
    public final AdsDebugActivity activity;

    public DebugAdCallback(AdsDebugActivity adsDebugActivity) {
        this.activity = adsDebugActivity;
    }

    @Override
    public final void onAdShowed(AdManager.AdInstance adInstance) {
        AdsDebugActivity adsDebugActivity = this.activity;
        // Item 7 in DebugItemClickListener destroys this instance before it shows the next banner.
        adsDebugActivity.bannerAd = adInstance;
    }

    @Override
    public Map getLocalExtraParameters() {
        return AdParameters.getExtras(this);
    }

    @Override
    public void onAdFailedToShow() {
        AdParameters.applyExtras(this);
    }
}
