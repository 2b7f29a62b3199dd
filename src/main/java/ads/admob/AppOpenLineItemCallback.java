/*
 * Takes one load request through the task's ad units in order and stops at the first success. Each
 * failure advances the shared index and requests the next unit with a new callback on the same
 * task. Success, or failure of the last unit, resets the index to 0 and passes the result to the
 * task's callback.
 */
package ads.admob;

import androidx.annotation.NonNull;

import app.util.ArgBuilder;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

public class AppOpenLineItemCallback extends AppOpenAd.AppOpenAdLoadCallback {

    public final AppOpenAdProvider.AppOpenLoadTask loadTask;

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError error) {
        AppOpenAdProvider.logger.error(ArgBuilder.builder("==> [LoadAppOpenAdCallback], onAppOpenAdFailedToLoad, errCode: ").
                append(error.getCode()).append(", msg: ").
                append(error.getMessage()).toString(), null);
        AppOpenAdProvider.AppOpenLoadTask task = this.loadTask;
        // Example with three units: failures at 0 and 1 request units 1 and 2; a failure at 2
        // makes the index 3, which ends the chain.
        ++task.lineItemIndex;
        if (task.lineItemIndex < task.adUnitIds.length) {
            AppOpenAdProvider.logger.debug(ArgBuilder.builder("Load next line item, index: ").
                    append(task.lineItemIndex).toString());
            AppOpenAd.load(task.context, task.adUnitIds[task.lineItemIndex], task.adRequest, task.orientation, new AppOpenLineItemCallback(task));
        } else {
            AppOpenAdProvider.logger.info("All line items tried and failed");
            task.lineItemIndex = 0;
            // Only the last unit's error reaches the provider; earlier errors are only logged.
            task.callback.onAdFailedToLoad(error);
        }
    }

    @Override
    public void onAdLoaded(@NonNull AppOpenAd ad) {
        AppOpenAdProvider.logger.debug("==> [LoadAppOpenAdCallback], onAppOpenAdLoaded");
        AppOpenAdProvider.AppOpenLoadTask task = this.loadTask;
        task.lineItemIndex = 0;
        task.callback.onAdLoaded(ad);
    }

    public AppOpenLineItemCallback(AppOpenAdProvider.AppOpenLoadTask provider) {
        this.loadTask = provider;
    }

}
