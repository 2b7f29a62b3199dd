/*
 * Receives the Mobile Ads SDK's initialization result, logs the name of each mediation adapter
 * and, when its status is present, the description and latency, then tells the wrapped listener
 * that initialization is done. The listener is notified only after every adapter in the map has
 * been logged.
 */
package ads.admob;

import app.ads.core.AdPresenter.PresenterListener;
import app.ads.core.InitializedCallback;
import app.common.Logger;
import app.util.ArgBuilder;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Map;

public final class AdmobInitListener implements OnInitializationCompleteListener {

    public final PresenterListener callback;

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        PresenterListener listener = this.callback;
        Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
        for (String adapterClass : statusMap.keySet()) {
            AdapterStatus status = statusMap.get(adapterClass);
            Logger logger = AdmobAdsProvider.logger;
            ArgBuilder.appendAndLog("Admob initialize complete, adapterClass: ", adapterClass, logger);
            // A null status leaves only the adapter name in the log.
            if (status != null) {
                logger.debug(ArgBuilder.builder("Description: ").append

                        (status.getDescription()).append(", Latency: ").


                        append(status.getLatency()).toString());
            }
        }
        ((InitializedCallback) listener).onInitialized();
    }

    public AdmobInitListener(PresenterListener listener) {
        this.callback = listener;
    }
}
