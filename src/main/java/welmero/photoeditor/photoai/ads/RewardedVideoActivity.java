package welmero.photoeditor.photoai.ads;

import app.ads.core.AdManager;
import app.ads.core.AdType;
import app.ads.dialog.RewardedAdHelper;
import app.common.Logger;
import lib.common.core.ui.mvp.presenter.Presenter;
import welmero.photoeditor.photoai.commons.ui.PCBaseActivity;

/**
 * A screen that unlocks something with a rewarded video. The subclass names the ad scene and hears
 * whether the reward was earned; a video closed early offers to watch it again.
 */
public abstract class RewardedVideoActivity<P extends Presenter> extends PCBaseActivity<P> {
    public static final Logger LOG = Logger.forClass(RewardedVideoActivity.class);

    public RewardedAdHelper rewardedAdHelper;

    public abstract String getRewardAdUnitName();

    public abstract void onRewardVideoFailed();

    public abstract void onRewardEarned();

    /**
     * A rewarded video is loaded and may be shown at this screen's scene (never to a licensed
     * user).
     */
    public boolean isRewardReady() {
        AdManager adManager = AdManager.getInstance();
        return adManager.isAdAvailable(AdType.RewardedVideo, getRewardAdUnitName()) && adManager.isRewardedReady();
    }

    public void showRewardVideo() {
        LOG.debug("==> showRewardVideo, scene: " + getRewardAdUnitName());
        rewardedAdHelper = new RewardedAdHelper(this, getRewardAdUnitName());
        rewardedAdHelper.host = new RewardHostImpl(this);
        rewardedAdHelper.loadAndShowRewardVideo();
    }

    public void preloadAd() {
        AdManager.RewardedPresenter presenter = AdManager.getInstance().rewardedPresenter;
        if (presenter != null) {
            presenter.loadAd();
        }
    }

    public static class RewardHostImpl implements RewardedAdHelper.RewardHost {
        public final RewardedVideoActivity<?> this$0;

        public RewardHostImpl(RewardedVideoActivity<?> activity) {
            this.this$0 = activity;
        }
    }

    /**
     * Offers to watch the video again; cancelling ends the unlock as failed.
     */
    public static class ViewRewardVideoNotCompletedDialogFragment extends RewardedAdHelper.RewardDialogBase<RewardedVideoActivity<?>> {
        @Override
        public void onCancel() {
            RewardedVideoActivity<?> activity = (RewardedVideoActivity<?>) getActivity();
            if (activity != null) {
                activity.onRewardVideoFailed();
            }
        }

        @Override
        public void onContinue() {
            RewardedVideoActivity<?> activity = (RewardedVideoActivity<?>) getActivity();
            if (activity != null) {
                activity.showRewardVideo();
            }
        }
    }
}
