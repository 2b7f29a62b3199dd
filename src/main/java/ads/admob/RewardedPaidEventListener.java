/*
 * Reports revenue for an AdMob rewarded ad: each paid event goes to PaidEventReporter with the
 * provider's context, the RewardedVideo type, the ad's own unit ID and response info, the paid
 * value, the stored unit ID and the provider's callback dispatcher.
 */
package ads.admob;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.rewarded.RewardedAd;

import app.ads.core.AdType;

// =================================================================================================
// 激励广告付费事件监听器
// 用于处理激励视频广告的付费事件
// =================================================================================================
public final class RewardedPaidEventListener implements OnPaidEventListener {

    // 外部类实例
    public final AdmobRewardedAdProvider owner;
    // 激励广告对象
    public final RewardedAd rewardedAd;
    // 激励广告单元ID
    public final String adUnitId;

    public RewardedPaidEventListener(AdmobRewardedAdProvider provider, RewardedAd rewardedAd, String adUnitId) {
        this.owner = provider;
        this.rewardedAd = rewardedAd;
        this.adUnitId = adUnitId;
    }

    @Override
    public final void onPaidEvent(AdValue adValue) {
        AdmobRewardedAdProvider provider = this.owner;
        RewardedAd rewardedAd = this.rewardedAd;
        // The unit ID read from the loaded ad and the stored adUnitId are passed as two separate
        // arguments.
        PaidEventReporter.report(provider.context, AdType.RewardedVideo, rewardedAd.getAdUnitId(),
                rewardedAd.getResponseInfo(), adValue, this.adUnitId, provider.callbackDispatcher);
    }
}
