/*
 * Records that the user earned a rewarded ad's reward by setting an AtomicBoolean shared with
 * whoever built the listener.
 */
package ads.admob;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import java.util.concurrent.atomic.AtomicBoolean;

// =================================================================================================
// 激励广告奖励监听器
// 用于处理用户获得激励广告奖励时的回调
// =================================================================================================
public final class RewardEarnedListener implements OnUserEarnedRewardListener {

    // 用户是否获得奖励的标记
    public final AtomicBoolean rewardEarned;

    /**
     * The caller supplies the flag and keeps its own reference, so the value set here is visible
     * to it; the atomic type keeps that write visible across threads.
     */
    public RewardEarnedListener(AtomicBoolean atomicBoolean) {
        this.rewardEarned = atomicBoolean;
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        AtomicBoolean atomicBoolean = this.rewardEarned;
        // 记录日志
        AdmobRewardedAdProvider.LOG.debug("The user earned the reward.");
        // 更新奖励标记为true
        atomicBoolean.set(true);
    }
}
