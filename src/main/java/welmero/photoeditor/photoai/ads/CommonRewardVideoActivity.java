package welmero.photoeditor.photoai.ads;

import lib.common.core.ui.mvp.presenter.Presenter;

/**
 * Base of the editor screens that unlock with a rewarded video. Subclasses override either the
 * scene and result hooks of RewardedVideoActivity or the ones below.
 */
public abstract class CommonRewardVideoActivity<P extends Presenter> extends RewardedVideoActivity<P> {

    public String getAdScene() {
        return null;
    }

    public void onRewardAdNotLoaded() {
    }

    public void onRewardAdCompleted() {
    }

    @Override
    public String getRewardAdUnitName() {
        return getAdScene();
    }

    public void onRewardVideoLoadFailed() {
        onRewardAdNotLoaded();
    }

    public void onRewardVideoCompleted() {
        onRewardAdCompleted();
    }

    @Override
    public void onRewardVideoFailed() {
        onRewardVideoLoadFailed();
    }

    @Override
    public void onRewardEarned() {
        onRewardVideoCompleted();
    }
}
