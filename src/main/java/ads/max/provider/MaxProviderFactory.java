/*
 * A factory for the MAX-backed AdPresenter: each createPresenter call builds a new MaxAdsProvider
 * from the given context and dispatcher.
 */
package ads.max.provider;

import android.content.Context;

import androidx.annotation.NonNull;

import app.ads.core.AdPresenter;
import app.ads.core.AdPresenterFactory;
import app.ads.core.CallbackDispatcher;

public class MaxProviderFactory implements AdPresenterFactory {
    @NonNull
    @Override
    public AdPresenter createPresenter(@NonNull Context context, @NonNull CallbackDispatcher callback) {
        return new MaxAdsProvider(context, callback);
    }
}
