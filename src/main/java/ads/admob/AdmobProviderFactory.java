/*
 * Creates a new AdmobAdsProvider on each call, bound to the given context and dispatcher, so every
 * presenter gets its own set of format providers.
 */
package ads.admob;

import android.content.Context;

import androidx.annotation.NonNull;

import app.ads.core.AdPresenter;
import app.ads.core.AdPresenterFactory;
import app.ads.core.CallbackDispatcher;

public class AdmobProviderFactory implements AdPresenterFactory {

    @NonNull
    @Override
    public AdPresenter createPresenter(@NonNull Context context, @NonNull CallbackDispatcher callback) {
        return new AdmobAdsProvider(context, callback);
    }
}
