/*
 * Reacts to AdMob delivering a native ad on the debug screen. It swaps the new ad into the
 * activity's nativeAd field and shows the native container. It then renders the ad there through
 * an AdmobNativeAdPresenter tied to AdManager's listener dispatcher, using fixed layout and view
 * ids, the placement name "N_Test" and an AdsDebugNativeCallback.
 */
package app.ads.director;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.nativead.NativeAd;
import com.velvotra.director.AdsDebugActivity;
import com.velvotra.director.R;

import ads.admob.AdmobNativeAdPresenter;
import app.ads.core.AdManager;
import app.ads.core.AdViewLayout;

/**
 * Shows a native ad loaded straight from AdMob on the debug screen, in place of the one shown
 * before.
 */
public final class AdsDebugNativeListener implements NativeAd.OnNativeAdLoadedListener {
    public final AdsDebugActivity activity;

    public AdsDebugNativeListener(AdsDebugActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        AdsDebugActivity.log.debug("==> onNativeAdLoaded");
        // The earlier ad is destroyed before the field is overwritten, because once it is replaced
        // nothing here refers to it any more.
        if (activity.nativeAd != null) {
            activity.nativeAd.destroy();
        }
        activity.nativeAd = nativeAd;
        ViewGroup container = activity.findViewById(R.id.native_ad_container);
        container.setVisibility(View.VISIBLE);
        AdmobNativeAdPresenter presenter = new AdmobNativeAdPresenter(AdManager.getInstance().listenerDispatcher);
        presenter.nativeAd = nativeAd;
        presenter.renderAd(container, new AdViewLayout(R.layout.view_ads_native_1, R.id.tv_title, R.id.tv_body,
                R.id.btn_cta, 0, R.id.iv_icon, R.id.v_mediaViewContainer, R.id.v_options), "N_Test", new AdsDebugNativeCallback(activity));
    }
}
