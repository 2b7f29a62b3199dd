package app.developer.view;

import android.content.Context;

import ai.app.lib.data.model.item.media.ItemC;
import ai.app.lib.data.model.item.picture.ItemB;
import app.model.image.ImageItem;

import lib.common.core.ui.mvp.presenter.Presenter;

/**
 * View with one entry point per ad format: loader, rewarded, native, banner, app-open.
 */
public interface PurchaseView extends Presenter {

    void showAdsLoader(Context context, ItemB item);

    void showRewardAds(Context context, ItemB item);

    void showNativeAds(Context context, ItemB item);

    void showBannerAds(Context context, ItemC item);

    void showAppOpenAds(Context context, ImageItem item);
}
