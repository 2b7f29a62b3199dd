package app.developer.view;

import android.content.Context;

import app.model.ads.AdsItem;
import app.model.banner.BannerItem;
import app.model.image.ImageItem;

import lib.common.core.ui.mvp.presenter.Presenter;

/**
 * View with one entry point per ad format: loader, rewarded, native, banner, app-open.
 */
public interface PurchaseView extends Presenter {

    void showAdsLoader(Context context, AdsItem item);

    void showRewardAds(Context context, AdsItem item);

    void showNativeAds(Context context, AdsItem item);

    void showBannerAds(Context context, BannerItem item);

    void showAppOpenAds(Context context, ImageItem item);
}
