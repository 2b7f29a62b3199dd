/*
 * Shows a short toast that sums up one impression's ad type, network, revenue and scene.
 */
package app.ads.director;

import android.app.Application;
import android.widget.Toast;

import app.ads.core.AdType;
import app.ads.core.ILRDInfo;

import java.util.Locale;
import java.util.Objects;

public final class AdInfoToastRunnable implements Runnable {
    public final Application application;
    public final ILRDInfo adInfo;

    public AdInfoToastRunnable(Application application, ILRDInfo ilrdInfo) {
        this.application = application;
        this.adInfo = ilrdInfo;
    }

    @Override
    public final void run() {
        Application application = this.application;
        ILRDInfo adInfo = this.adInfo;
        Locale locale = Locale.US;
        Object[] objArr = new Object[5];
        AdType adType = adInfo.adType;
        Objects.requireNonNull(adType);
        // One letter code per ad type; any type not listed here shows "UN".
        objArr[0] = (adType == AdType.Interstitial ? "I" : adType == AdType.RewardedVideo ? "R" : adType == AdType.Banner ? "B" : adType == AdType.Native ? "N" : adType == AdType.AppOpen ? "O" : adType == AdType.RewardedInterstitial ? "RI" : "UN");
        objArr[1] = adInfo.networkName;
        // "USD" in any letter case becomes "$", and other currencies print their code before the
        // amount. For example, Interstitial, network "N", "usd", 0.0012 and scene "home" give "[I]
        // N, $0.001200, home".
        objArr[2] = "USD".equalsIgnoreCase(adInfo.currency) ? "$" : adInfo.currency;
        objArr[3] = adInfo.revenue;
        objArr[4] = adInfo.scene;
        // Locale.US keeps "." as the decimal separator; 0 is Toast.LENGTH_SHORT, and Toast needs a
        // thread with a Looper.
        Toast.makeText(application, String.format(locale, "[%s] %s, %s%.6f, %s", objArr), 0).show();
    }
}
