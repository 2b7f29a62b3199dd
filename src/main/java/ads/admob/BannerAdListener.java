/*
 * Relays the events of one banner AdView for one scene to the caller's show callback. A load
 * failure reports a failed show. An impression hands the caller a BannerAdView that wraps the
 * view, then dispatches an AdImpressionEvent. A successful load alone reports nothing, so the
 * caller learns of success only at impression.
 */
package ads.admob;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import app.ads.core.AdManager.AdShowCallback;
import app.util.ArgBuilder;

public class BannerAdListener extends AdListener {

    public final BannerAdProvider provider;
    public final String scene;
    public final AdShowCallback listener;
    public final AdView adView;

    public BannerAdListener(BannerAdProvider outer, String scene, AdShowCallback listener, AdView adView) {
        this.provider = outer;
        this.scene = scene;
        this.listener = listener;
        this.adView = adView;
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        BannerAdProvider.logger.error(ArgBuilder.builder("==> onAdFailedToLoad, errorCode: ").
                append(loadAdError.getCode()).append(", msg: ").append(loadAdError.getMessage()).
                append(", scene: ").append(this.scene).toString(), null);
        // The callback is used without a null check; BannerAdProvider only passes one it declares
        // non-null.
        this.listener.onAdFailedToShow();
    }

    @Override
    public void onAdImpression() {
        ArgBuilder.appendAndLog(ArgBuilder.builder("==> onAdImpression, scene: "),
                this.scene, BannerAdProvider.logger);
        // Each impression callback wraps the same view in a new BannerAdView and calls onAdShowed
        // again.
        this.listener.onAdShowed(new BannerAdProvider.BannerAdView(this.adView, this.scene));
        this.provider.config.dispatchAll(new AdImpressionEvent(this.scene));
    }

}
