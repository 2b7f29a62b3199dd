/*
 * Connectivity callback that, when a network becomes available, posts a ResumeAdsRunnable to the
 * manager's main handler.
 */
package app.ads.core;

import android.net.ConnectivityManager;
import android.net.Network;

public class NetworkAvailableCallback extends ConnectivityManager.NetworkCallback {
    public final AdManager manager;

    public NetworkAvailableCallback(AdManager adManager) {
        this.manager = adManager;
    }

    @Override
    public void onAvailable(Network network) {
        AdManager.LOG.debug("==> onNetworkAvailable");
        // Posting runs the resume checks on the main looper instead of on the thread delivering
        // this callback.
        this.manager.mainHandler.post(new ResumeAdsRunnable(this));
    }
}
