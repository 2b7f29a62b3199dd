package app.ads.director;

import com.velvotra.director.AdsDebugActivity;

import app.ads.core.AdManager;
import app.ads.core.InterstitialHelper;

/**
 * Holds no state, so one shared instance serves every debug request that uses it.
 */
public final class DebugRewardedAdCallback implements AdManager.InterstitialCallback {

    public static final DebugRewardedAdCallback INSTANCE = new DebugRewardedAdCallback();

    @Override
    public final void onAdLoaded() {
        AdsDebugActivity.log.info("onUserEarnedReward");
    }

    @Override
    public void onAdClosed() {
        InterstitialHelper.onShown(this);
    }

    @Override
    public void onAdFailedToShow() {
        InterstitialHelper.onFailed(this);
    }

    @Override
    public void onAdShowed() {
        InterstitialHelper.onClosed(this);
    }
}
