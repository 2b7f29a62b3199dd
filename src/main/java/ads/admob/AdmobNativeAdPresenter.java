/*
 * Renders an AdMob native ad into a caller's container, using the layout described by
 * AdViewLayout. renderAd first checks the placement gate and that the inherited nativeAd is set.
 * It then registers a paid listener, inflates the layout into a NativeAdView and binds the media,
 * icon, headline, body and call-to-action. Finally it replaces the container's children with the
 * ad view and dispatches a StringDispatchCallback with the scene to all listeners. destroy
 * releases the ad and removes this presenter from AdEventDispatcher's presenters.
 */
package ads.admob;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.velvotra.director.AdsDebugActivity;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.ads.core.AdEventDispatcher;
import app.ads.core.AdManager;
import app.ads.core.AdType;
import app.ads.core.AdViewLayout;
import app.ads.core.CallbackDispatcher;
import app.ads.director.AdDirector;
import app.ads.director.BackToFrontAdGate;
import app.ads.director.AdsDebugNativeCallback;
import app.common.Logger;

public class AdmobNativeAdPresenter extends AdManager.NativeAdPresenter<NativeAd, Void, Void> {

    public static final Logger LOG = new Logger("AdmobNativeAdPresenter");

    public final CallbackDispatcher eventDispatcher;
    public final AdManager adManager;

    public AdmobNativeAdPresenter(CallbackDispatcher eventDispatcher) {
        this.eventDispatcher = eventDispatcher;
        adManager = AdManager.getInstance();
    }

    @Override
    public void renderAd(
            @NonNull final ViewGroup container,
            @NonNull AdViewLayout adViewLayout,
            @NonNull String scene,
            AdManager.NativeShowCallback callback) {

        // A non-null callback must be an AdsDebugNativeCallback, because both refusal paths cast
        // it before calling onAdFailedToShow.
        if (!AdDirector.canShowAd(((BackToFrontAdGate) adManager.adPlacementChecker).application, AdType.Native, scene)) {
            LOG.debug("Skip showAd, should not show");
            if (callback != null) {
                ((AdsDebugNativeCallback) callback).onAdFailedToShow();
            }
            return;
        }
        if (nativeAd == null) {
            LOG.error("Native Ad is not ready, fail to show", null);
            if (callback != null) {
                ((AdsDebugNativeCallback) callback).onAdFailedToShow();
            }
            return;
        }
        // This single reference is used for all the binding and for the paid listener.
        final NativeAd nativeAd1 = nativeAd;
        nativeAd1.setOnPaidEventListener(new NativeAdPaidEventListener(this, container, nativeAd1, scene));

        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        NativeAdView adView = new NativeAdView(container.getContext());

        // With adView as root, the layout is attached to it, so the lookups below search the
        // inflated layout. Each id named in adViewLayout must exist there; the icon id is needed
        // only when the ad has an icon.
        View view = inflater.inflate(adViewLayout.layoutResId, adView);

        // The media slot must be a ViewGroup. A new MediaView is placed inside it and registered
        // with the ad view.
        MediaView mediaView = new MediaView(container.getContext());
        ((ViewGroup) view.findViewById(adViewLayout.mediaViewResId)).addView(mediaView);
        adView.setMediaView(mediaView);

        NativeAd.Image icon = nativeAd1.getIcon();
        // The icon is optional: without one, the icon view is left as inflated and is not
        // registered.
        if (icon != null) {
            ImageView iconImageView = view.findViewById(adViewLayout.iconResId);
            iconImageView.setImageDrawable(icon.getDrawable());
            adView.setIconView(iconImageView);
        }

        TextView titleView = view.findViewById(adViewLayout.titleResId);
        titleView.setText(nativeAd1.getHeadline());
        adView.setHeadlineView(titleView);

        TextView bodyTextView = view.findViewById(adViewLayout.descriptionResId);
        bodyTextView.setText(nativeAd1.getBody());
        adView.setBodyView(bodyTextView);

        Button callToActionButton = view.findViewById(adViewLayout.callToActionResId);
        callToActionButton.setText(nativeAd1.getCallToAction());
        adView.setCallToActionView(callToActionButton);

        // Bound last, after every asset view has been registered on the ad view.
        adView.setNativeAd(nativeAd1);

        // Clears earlier content so the container holds only this ad view.
        container.removeAllViews();

        // The ad view copies the container's own width and height values, for example MATCH_PARENT
        // by WRAP_CONTENT. The container must therefore already have layout params.
        final ViewGroup.LayoutParams lp = container.getLayoutParams();
        container.addView(adView, new ViewGroup.LayoutParams(lp.width, lp.height));

        // On success the callback itself is not called; a non-null callback only triggers a debug
        // log line.
        if (callback != null) {
            AdsDebugActivity.log.debug("onAdShowed native ad");
        }
        eventDispatcher.dispatchAll(new StringDispatchCallback(scene));
    }

    @Override
    public void destroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }

        AdEventDispatcher.getInstance().presenters.remove(this);
    }
}
