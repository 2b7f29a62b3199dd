// Stand-in for the Google Mobile Ads SDK (no ad service can be reached here): AdView.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

import standin.ads.PlaceholderAds;

/**
 * A banner: loading puts the grey "Ad" placeholder in at the size set, then reports impression
 * and paid value. It never refreshes, so pause and resume have nothing to do.
 */
public class AdView extends FrameLayout {
    private final ResponseInfo responseInfo = new ResponseInfo();
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;
    private OnPaidEventListener paidEventListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        this.paidEventListener = listener;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public void loadAd(AdRequest request) {
        PlaceholderAds.load(adUnitId, () -> {
            removeAllViews();
            int height = Math.round(adSize.height * getResources().getDisplayMetrics().density);
            addView(PlaceholderAds.label(getContext()), new LayoutParams(LayoutParams.MATCH_PARENT, height));
            if (adListener != null) {
                adListener.onAdImpression();
            }
            if (paidEventListener != null) {
                paidEventListener.onPaidEvent(new AdValue());
            }
        }, () -> {
            if (adListener != null) {
                adListener.onAdFailedToLoad(new LoadAdError(1, PlaceholderAds.EMPTY_UNIT_ID));
            }
        });
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        removeAllViews();
        adListener = null;
        paidEventListener = null;
    }
}
