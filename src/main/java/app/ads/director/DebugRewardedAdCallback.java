/*
 * Rewarded callback for the debug screen: an earned reward is logged, and the closed, failed and
 * showed events are passed to RewardedCallbackHelper.
 */
package app.ads.director;

import com.velvotra.director.AdsDebugActivity;

import app.ads.core.AdManager;
import app.ads.core.RewardedCallbackHelper;

public final class DebugRewardedAdCallback implements AdManager.RewardedCallback {

    /**
     * Holds no state, so this one instance serves every debug rewarded show.
     */
    public static final DebugRewardedAdCallback INSTANCE = new DebugRewardedAdCallback();

    @Override
    public final void onUserEarnedReward() {
        AdsDebugActivity.log.info("onUserEarnedReward");
    }

    @Override
    public void onAdClosed() {
        RewardedCallbackHelper.onShown(this);
    }

    @Override
    public void onAdFailedToShow() {
        RewardedCallbackHelper.onFailed(this);
    }

    @Override
    public void onAdShowed() {
        RewardedCallbackHelper.onClosed(this);
    }
}
