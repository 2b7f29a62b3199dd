/*
 * Loads and shows a rewarded video for one placement and reports the outcome to a host.
 * loadAndShowRewardVideo marks a show as pending and schedules showRunnable on the main thread 250
 * ms later. The runnable closes the loading dialog, then either asks AdManager to show the ad with
 * a new RewardCallback or tells the host it failed. RewardCallback passes the earned reward and
 * any show failure to the host, and on close without a reward opens the not-completed dialog that
 * RewardDialogBase builds.
 */
package app.ads.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.welvelix.common.activity.ThinkActivity;

import app.ads.core.AdManager;
import app.common.Logger;
import app.ui.dialog.BaseDialogFragment;
import app.util.LoggerHolder;

import photo.enhancer.ai.avatar.removal.cutout.retouch.R;

import welmero.photoeditor.photoai.ads.RewardedVideoActivity;

public class RewardedAdHelper {
    public final static Logger LOG = Logger.forClass(RewardedAdHelper.class);
    public final ThinkActivity activity;
    public final String placement;
    /**
     * Every use casts this to RewardedVideoActivity.RewardHostImpl and calls its enclosing
     * activity, so any other implementation throws ClassCastException; while null, outcomes are
     * only logged.
     */
    public RewardHost host;
    /**
     * Set by loadAndShowRewardVideo; when false, showRunnable still dismisses the loading dialog
     * but neither shows the ad nor reports failure.
     */
    public boolean pendingShow = false;
    /**
     * Set by onAdClosed when the reward was earned but the activity was paused at close time.
     */
    public boolean leftAppAfterReward = false;

    /**
     * Bound to the main looper, so showRunnable runs on the UI thread, where the fragment manager
     * and ad show calls are used.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public final Runnable showRunnable = new Runnable() {
        @Override
        public void run() {
            // Readiness is checked when the runnable fires, not when the show was requested.
            if (AdManager.getInstance().isRewardedReady()) {
                dismissProgressDialog(RewardedAdHelper.this);
                if (pendingShow) {
                    AdManager.getInstance().showRewardedAd(activity, placement, new RewardCallback());
                    LOG.debug("==> showRewardedAd");
                }
            } else {
                dismissProgressDialog(RewardedAdHelper.this);
                if (pendingShow) {
                    if (host != null) {
                        // The host is the RewardedVideoActivity that made this helper.
                        RewardedVideoActivity.RewardHostImpl listener = (RewardedVideoActivity.RewardHostImpl) host;
                        RewardedVideoActivity.LOG.error("==> showFailedToLoadRewardVideoDialog", null);
                        listener.this$0.onRewardVideoFailed();
                    }
                }
            }
        }
    };

    /**
     * Finds the loading dialog by tag and does nothing when none is attached. A BaseDialogFragment
     * goes through dismissSafely; any other DialogFragment is dismissed directly, and a thrown
     * exception is logged instead of propagated.
     */
    public static void dismissProgressDialog(RewardedAdHelper host) {
        FragmentActivity activity = host.activity;
        DialogFragment progressDialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("load_reward_video_progress_dialog");
        if (progressDialog != null) {
            if (progressDialog instanceof BaseDialogFragment<?>) {
                ((BaseDialogFragment<?>) progressDialog).dismissSafely(activity);
            } else {
                try {
                    progressDialog.dismiss();
                } catch (Exception e) {
                    LoggerHolder.logger.error(null, e);
                }
            }
        }
    }

    public interface RewardHost {
    }

    public RewardedAdHelper(ThinkActivity activity, String placement) {
        this.activity = activity;
        this.placement = placement;
    }

    /**
     * Clearing all pending handler work first means repeated calls restart the 250 ms delay and
     * yield one attempt: calls at 0 ms and 100 ms lead to a single run at about 350 ms.
     */
    public synchronized void loadAndShowRewardVideo() {
        pendingShow = true;
        LOG.debug("==> loadRewardVideoAndShowReward");
        SystemClock.elapsedRealtime();
        mainHandler.removeCallbacksAndMessages(null);
        mainHandler.postDelayed(showRunnable, 250L);
    }

    /**
     * A new instance is made for each show, so the rewarded flag starts false for every ad.
     */
    public class RewardCallback implements AdManager.RewardedCallback {
        public boolean rewarded = false;

        public RewardCallback() {
        }

        @Override
        public void onUserEarnedReward() {
            rewarded = true;
            LOG.debug("==> onUserEarnedReward");
            if (rewarded) {
                if (host != null) {
                    RewardedVideoActivity.RewardHostImpl listener = (RewardedVideoActivity.RewardHostImpl) host;
                    RewardedVideoActivity.LOG.info("==> onRewarded");
                    listener.this$0.onRewardEarned();
                }
            }
        }

        @Override
        public void onAdShowed() {

        }

        @Override
        public void onAdFailedToShow() {
            LOG.debug("onAdShowFailed ===> error: ");
            if (host != null) {
                RewardedVideoActivity.RewardHostImpl listener = (RewardedVideoActivity.RewardHostImpl) host;
                RewardedVideoActivity.LOG.info("==> onAdShowFailed");
                listener.this$0.onRewardVideoFailed();
            }
        }

        @Override
        public void onAdClosed() {
            LOG.debug("onRewardedVideoAdClosed");

            if (rewarded) {
                LOG.debug("===> onAdClosed mIsRewardSuccess true");
                rewarded = false;
                // When the activity is paused at close, the dialog dismissal and host log are
                // skipped and only leftAppAfterReward is recorded.
                if (activity.paused) {
                    leftAppAfterReward = true;
                    LOG.debug("Left App after RewardedVideo is completed");
                } else {
                    LOG.debug("===> onAdClosed isPaused true");
                    dismissProgressDialog(RewardedAdHelper.this);
                    if (host != null) {
                        RewardedVideoActivity.LOG.debug("==> onAdClosedAndRewarded");
                    }
                }
            } else {
                // Closed without a reward: the host activity shows the not-completed dialog, whose
                // buttons call onContinue or onCancel.
                if (host != null) {
                    RewardedVideoActivity.RewardHostImpl listener = (RewardedVideoActivity.RewardHostImpl) host;
                    RewardedVideoActivity.LOG.error("==> showRetryViewRewardVideoDialog", null);
                    RewardedVideoActivity hostActivity = listener.this$0;
                    new RewardedVideoActivity.ViewRewardVideoNotCompletedDialogFragment().showSafely(hostActivity, "ViewRewardVideoNotCompletedDialogFragment");
                }
            }
        }
    }


    /**
     * Base dialog implementation to show when the reward ad is NOT completed.
     *
     * @param <HOST_ACTIVITY> The {@link FragmentActivity} type that this dialog attached
     */
    public abstract static class RewardDialogBase<HOST_ACTIVITY extends FragmentActivity>
            extends BaseDialogFragment<HOST_ACTIVITY> {
        /**
         * Cancelable, so a back press or an outside tap dismisses the dialog through
         * DialogFragment's own cancel path, which is not the abstract no-argument onCancel.
         */
        public RewardDialogBase() {
            setCancelable(true);
        }

        public abstract void onCancel();

        public abstract void onContinue();

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // The positive button routes to onContinue and the negative one to onCancel through
            // the two listener classes, each holding a reference to this fragment.
            AlertBuilder builder = new AlertBuilder(getContext());
            builder.setTitle(R.string.dialog_title_reward_video_not_completed);
            builder.messageResId = R.string.dialog_msg_reward_video_not_completed;
            builder.setPositiveButton(com.luck.picture.lib.R.string.th_continue, new ContinueClickListener(this));
            builder.setNegativeButton(com.luck.picture.lib.R.string.cancel, new CancelClickListener(this));
            return builder.create();
        }
    }
}
