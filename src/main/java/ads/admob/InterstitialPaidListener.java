package ads.admob;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.ads.core.AdType;

/**
 * Forwards interstitial paid events to PaidEventReporter with the ad's own unit id and response
 * info. The adUnitId field holds the scene passed from show().
 */
public final class InterstitialPaidListener implements OnPaidEventListener {
    public final AdmobInterstitialProvider provider;
    public final InterstitialAd interstitialAd;
    public final String adUnitId;

    public InterstitialPaidListener(AdmobInterstitialProvider provider, InterstitialAd interstitialAd, String adUnitId) {
        this.provider = provider;
        this.interstitialAd = interstitialAd;
        this.adUnitId = adUnitId;
    }

    @Override
    public void onPaidEvent(AdValue adValue) {
        PaidEventReporter.report(provider.appContext, AdType.Interstitial, interstitialAd.getAdUnitId(), interstitialAd.getResponseInfo(), adValue, adUnitId, provider.eventDispatcher);
    }
}
