/*
 * Passes app-open ad results to the landing activity the callback was built with. A successful
 * show sets the activity's adLoaded flag. A failed show calls onFailedToShowAppOpenAds only while
 * the activity is not finishing. Closing the ad calls finishOnce on the activity.
 */
package app.ads.director;

import com.velvotra.director.BaseAppOpenLandingActivity;

import app.ads.core.AdManager;

public class AppOpenLandingCallback implements AdManager.AdCallback {
    public final BaseAppOpenLandingActivity landingActivity;

    public AppOpenLandingCallback(BaseAppOpenLandingActivity landingActivity) {
        this.landingActivity = landingActivity;
    }

    @Override
    public void onAdShowed() {
        BaseAppOpenLandingActivity.log.debug("App open ad showed");
        landingActivity.adLoaded = true;
    }

    @Override
    public void onAdFailedToShow() {
        BaseAppOpenLandingActivity.log.error("Fail to show app open ad", null);
        if (!landingActivity.isFinishing()) {
            landingActivity.onFailedToShowAppOpenAds();
        }
    }

    @Override
    public void onAdClosed() {
        BaseAppOpenLandingActivity.log.debug("on app open ad closed");
        landingActivity.finishOnce();
    }
}
