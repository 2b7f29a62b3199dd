/*
 * Renders a held MAX native ad into a caller's container. After the show gate and a ready check,
 * it swaps the SDK's placeholder template for the caller's own layout, moves the ad view into the
 * container and announces the show on the event bus. The ad, loader and view are the inherited
 * nativeAd, nativeAdLoader and nativeAdView, and destroy releases the ad through that loader.
 */
package ads.max.provider;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.util.ScreenUtils2;

import com.velvotra.director.AdsDebugActivity;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.dc.max.R;

import app.common.Logger;

import ads.admob.StringDispatchCallback;
import app.ads.core.AdEventDispatcher;
import app.ads.core.AdManager;
import app.ads.core.AdType;
import app.ads.core.AdViewLayout;
import app.ads.core.CallbackDispatcher;
import app.ads.director.AdDirector;
import app.ads.director.AdsDebugNativeCallback;
import app.ads.director.BackToFrontAdGate;

public class MaxNativeAdPresenter extends AdManager.NativeAdPresenter<MaxAd,
        MaxNativeAdLoader, MaxNativeAdView> {
    public static final Logger logger = new Logger("MaxNativeAdPresenter");
    public final CallbackDispatcher adEventBus;
    public final AdManager adManager;

    public MaxNativeAdPresenter(CallbackDispatcher adEventBus) {
        this.adEventBus = adEventBus;
        this.adManager = AdManager.getInstance();
    }

    @Override
    public void renderAd(@NonNull ViewGroup container,
                               @NonNull AdViewLayout adViewLayout,
                               @NonNull String scene,
                               AdManager.NativeShowCallback showCallback) {

        // On both refusal paths, a showCallback that is not an AdsDebugNativeCallback makes the
        // cast throw.
        if (!AdDirector.canShowAd(((BackToFrontAdGate) this.adManager.adPlacementChecker).application,
                AdType.Native, scene)) {
            logger.info("Skip showAd, should not show");
            if (showCallback != null) {
                ((AdsDebugNativeCallback) showCallback).onAdFailedToShow();
            }
        } else if (nativeAd == null) {
            logger.error("Native Ad is not ready, fail to show", null);
            if (showCallback != null) {
                ((AdsDebugNativeCallback) showCallback).onAdFailedToShow();
            }
        } else {
            // The revenue listener and scene parameter are set on the loader rather than the view,
            // and they carry this render's container and scene.
            nativeAdLoader.setRevenueListener(new NativeRevenueListener(this, container, scene));
            nativeAdLoader.setLocalExtraParameter("scene", scene);

            // v_root_max_template is looked up inside the view built from MaxNativeAdProvider's
            // placeholder binder; if it is not found, that view is shown without the caller's
            // layout.
            ViewGroup mNativeAdTemplateContainer = nativeAdView.findViewById(R.id.v_root_max_template);
            if (mNativeAdTemplateContainer != null) {
                Context context = container.getContext();
                // Inflating against the template's parent without attaching gives the new root
                // layout params of that parent's type, which the addView below reuses.
                View adViewContainer = LayoutInflater.from(context).inflate(adViewLayout.layoutResId,
                        (ViewGroup) mNativeAdTemplateContainer.getParent(), false);

                ScreenUtils2.bindView(adViewContainer,
                        adViewLayout.mediaViewResId, nativeAdView.getMediaContentViewGroup());
                ScreenUtils2.bindView(adViewContainer,
                        adViewLayout.iconResId, nativeAdView.getIconImageView());
                ScreenUtils2.bindView(adViewContainer,
                        adViewLayout.titleResId, nativeAdView.getTitleTextView());
                // The advertiser view is passed with a fixed 0 instead of an id from adViewLayout.
                ScreenUtils2.bindView(adViewContainer,
                        0, nativeAdView.getAdvertiserTextView());
                ScreenUtils2.bindView(adViewContainer,
                        adViewLayout.descriptionResId, nativeAdView.getBodyTextView());
                ScreenUtils2.bindView(adViewContainer,
                        adViewLayout.adChoicesResId, nativeAdView.getOptionsContentViewGroup());
                ScreenUtils2.bindView(adViewContainer,
                        adViewLayout.callToActionResId, nativeAdView.getCallToActionButton());

                // Replace the template with the inflated layout
                ViewGroup parentView = (ViewGroup) mNativeAdTemplateContainer.getParent();
                parentView.removeView(mNativeAdTemplateContainer);
                parentView.addView(adViewContainer, adViewContainer.getLayoutParams());
            }

            // Clears earlier content, then detaches the ad view from any old parent, because an
            // Android view can have only one parent and addView would otherwise throw.
            container.removeAllViews();
            ViewGroup parentView = (ViewGroup) nativeAdView.getParent();
            if (parentView != null) {
                parentView.removeView(nativeAdView);
            }

            // The container must already have layout params; its width and height are copied onto
            // the ad view.
            ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
            container.addView(nativeAdView, new ViewGroup.LayoutParams(
                    layoutParams.width, layoutParams.height));

            // When a callback is present, only a debug log line is written; the callback itself is
            // not invoked on success.
            if (showCallback != null) {
                AdsDebugActivity.log.info("onAdShowed native ad");
            }
            this.adEventBus.dispatchAll(new StringDispatchCallback(scene));
        }
    }

    /**
     * Destroys the held ad through its loader and unregisters this presenter from
     * AdEventDispatcher's presenters list.
     */
    @Override
    public void destroy() {
        if (nativeAdLoader != null) {
            nativeAdLoader.destroy(nativeAd);
        }
        AdEventDispatcher.getInstance().presenters.remove(this);
    }
}
