package welmero.photoeditor.photoai.ads;

import com.velvotra.director.BaseAppOpenLandingActivity;

/**
 * Shows the app-open ad when the app comes back from the background; BackToFrontAppOpenAdController
 * starts it once its checks have passed, and it finishes when the ad is done or cannot be shown.
 */
public class InsideLandingActivity extends BaseAppOpenLandingActivity {

    @Override
    public String getPlacementName() {
        return "O_BackToFront";
    }

    @Override
    public boolean shouldShowAd() {
        return true;
    }
}
