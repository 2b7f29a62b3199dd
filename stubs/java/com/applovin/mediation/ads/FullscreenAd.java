// Stand-in for the AppLovin MAX SDK (its ads need its servers; none can be reached here): the part
// that its MaxInterstitialAd and MaxAppOpenAd share (not a class of the SDK itself).
package com.applovin.mediation.ads;

import android.app.Activity;
import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;

import standin.ads.PlaceholderAds;

/**
 * One full-screen placeholder: ready once loaded, used up by showing. Showing opens the
 * placeholder dialog on the activity it was made with and reports displayed and revenue; closing
 * it reports hidden. The listener is read at each event, so one set later takes over.
 */
abstract class FullscreenAd {
    private final MaxAd ad;
    private final Context context;
    private MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private boolean ready;

    FullscreenAd(String adUnitId, Context context) {
        this.ad = new MaxAd(adUnitId);
        this.context = context;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        this.revenueListener = listener;
    }

    /** The placeholder has no server to send extras to. */
    public void setLocalExtraParameter(String key, Object value) {
    }

    public boolean isReady() {
        return ready;
    }

    public void loadAd() {
        PlaceholderAds.load(ad.getAdUnitId(), () -> {
            ready = true;
            listener.onAdLoaded(ad);
        }, () -> listener.onAdLoadFailed(ad.getAdUnitId(), new MaxError(-1, PlaceholderAds.EMPTY_UNIT_ID)));
    }

    public void showAd() {
        if (!ready || !(context instanceof Activity)) {
            PlaceholderAds.post(() -> listener.onAdDisplayFailed(ad, new MaxError(-1, "Ad is not ready")));
            return;
        }
        ready = false;
        PlaceholderAds.showFullScreen((Activity) context, () -> {
            listener.onAdDisplayed(ad);
            if (revenueListener != null) {
                revenueListener.onAdRevenuePaid(ad);
            }
        }, () -> {
            beforeHidden(listener, ad);
            listener.onAdHidden(ad);
        });
    }

    /** Runs when the placeholder is closed, before hidden is reported. */
    void beforeHidden(MaxAdListener listener, MaxAd ad) {
    }
}
