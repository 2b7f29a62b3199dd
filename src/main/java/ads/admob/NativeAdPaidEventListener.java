/*
 * Reports revenue for a shown AdMob native ad: each paid event goes to PaidEventReporter with the
 * container's context, the Native type, the configured native unit ID, the ad's response info, the
 * paid value, the stored unit ID and the presenter's event dispatcher.
 */
package ads.admob;

import android.view.ViewGroup;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.nativead.NativeAd;

import app.ads.core.AdType;

// =================================================================================================
// 事件监听类
// 用于监听AdMob原生广告的付费事件，将广告单元ID和广告信息上报
// =================================================================================================
public final class NativeAdPaidEventListener implements OnPaidEventListener {

    // 容器视图
    public final ViewGroup container;
    // 原生广告对象
    public final NativeAd nativeAd;
    // 广告单元ID
    public final String adUnitId;
    /**
     * Kept so that the ad manager config and the event dispatcher are read when the paid event
     * fires, not when the listener is built.
     */
    public final AdmobNativeAdPresenter presenter;

    public NativeAdPaidEventListener(AdmobNativeAdPresenter presenter, ViewGroup container, NativeAd nativeAd, String adUnitId) {
        this.presenter = presenter;
        this.container = container;
        this.nativeAd = nativeAd;
        this.adUnitId = adUnitId;
    }

    @Override
    public final void onPaidEvent(AdValue value) {
        AdmobNativeAdPresenter presenter = this.presenter;
        PaidEventReporter.report(this.container.getContext(), AdType.Native, presenter.adManager.config.nativeAdUnitId,
                this.nativeAd.getResponseInfo(), value, this.adUnitId, presenter.eventDispatcher);
    }
}
