/*
 * Handles a successful AdMob native load: it stores the ad on the provider, resets the provider's
 * retry backoff and clears its loading flag. If the holder popped from AdEventDispatcher is an
 * AdmobNativeAdPresenter, the ad goes straight to it and another load starts; a holder of any
 * other type leaves the ad stored on the provider.
 */
package ads.admob;

import com.google.android.gms.ads.nativead.NativeAd;

import app.ads.core.AdManager;
import app.ads.core.AdEventDispatcher;

// =================================================================================================
// 广告加载监听器
// 用于处理原生广告加载成功后的回调
// =================================================================================================
public final class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {

    // 外部类实例
    public final AdmobNativeAdProvider owner;

    public NativeAdLoadedListener(AdmobNativeAdProvider provider) {
        this.owner = provider;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        AdmobNativeAdProvider provider = this.owner;
        AdmobNativeAdProvider.LOG.debug("==> onAdLoaded");
        provider.nativeAd = nativeAd;
        // Zeroing the retry count here means the next failure starts again from the shortest
        // backoff delay.
        provider.retryPolicy.reset();
        provider.loading = false;
        // 有等待中的呈现器时直接交给它，并重新加载下一个广告
        AdManager.NativeAdHolder holder = AdEventDispatcher.getInstance().pop();
        if (holder instanceof AdmobNativeAdPresenter) {
            ((AdmobNativeAdPresenter) holder).onAdLoaded(nativeAd, null, null);
            // Once the presenter owns the ad, the provider stops holding it before the next load
            // begins.
            provider.nativeAd = null;
            provider.loadNative();
        }
    }
}
