/*
 * Steps through an AdMob app-open waterfall. Each failed load moves the shared LoadState index to
 * the next unit id and starts another load, with a fresh callback over the same state. A success,
 * or running out of ids, resets the index to 0 and hands the result to the final callback held in
 * LoadState.
 */
package ads.max.provider;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import ads.max.provider.AppOpenAdProvider.AdmobAppOpenAdLoader.LoadState;

import app.common.Logger;

public class AdmobLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final LoadState state;

    public AdmobLoadCallback(LoadState state) {
        this.state = state;
    }

    @Override // com.google.android.gms.ads.appopen.AppOpenAd.AppOpenAdLoadCallback
    public void onAdLoaded(@NonNull AppOpenAd ad) {
        AppOpenAdProvider.AdmobAppOpenAdLoader.logger.info("==> [LoadAppOpenAdCallback], onAppOpenAdLoaded");
        LoadState loadState = this.state;
        // The index goes back to the first unit id before reporting, so the state never keeps a
        // mid-waterfall position after a result.
        loadState.index = 0;
        loadState.callback.onAdLoaded(ad);
    }

    @Override // com.google.android.gms.ads.appopen.AppOpenAd.AppOpenAdLoadCallback
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        AppOpenAdProvider.AdmobAppOpenAdLoader.logger.error("==> [LoadAppOpenAdCallback], onAppOpenAdFailedToLoad" +
                ", errCode: " + loadAdError.getCode() + ", msg: " + loadAdError.getMessage(), null);
        LoadState loadState = this.state;
        // Example with three ids: failures at index 0 and then index 1 load ids[1] and then
        // ids[2]. A third failure makes the index 3, which is not below length 3, so that last
        // unit's error goes to the final callback.
        int i = loadState.index + 1;
        loadState.index = i;
        if (i < loadState.adUnitIds.length) {
            Logger logger = AppOpenAdProvider.AdmobAppOpenAdLoader.logger;
            logger.info("Load next line item, index: " + this.state.index);
            LoadState loadState2 = this.state;
            AppOpenAd.load(loadState2.appContext, loadState2.adUnitIds[loadState2.index], loadState2.request, loadState2.orientation, new AdmobLoadCallback(loadState2));
            return;
        }
        AppOpenAdProvider.AdmobAppOpenAdLoader.logger.warn("All line items tried and failed");
        LoadState loadState3 = this.state;
        loadState3.index = 0;
        loadState3.callback.onAdFailedToLoad(loadAdError);
    }
}
