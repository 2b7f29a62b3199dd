/*
 * Handles the install-referrer client's callbacks. On a successful setup it reads the referrer
 * once, stores a source derived from it through InstallSourceHelper, and ends the connection;
 * other response codes are only logged.
 */
package core.common.app.config;

import android.app.Application;
import android.net.Uri;
import android.os.RemoteException;
import android.text.TextUtils;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;

import app.common.Logger;

/**
 * Records the install source once the install-referrer service answers: the referrer's utm_source,
 * else the whole referrer. Without an answer the source stays "unknown" and the next start asks
 * again.
 */
public class InstallReferrerListener implements InstallReferrerStateListener {
    public final Application application;
    public final InstallReferrerClient client;

    public InstallReferrerListener(Application application, InstallReferrerClient client) {
        this.application = application;
        this.client = client;
    }

    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
        Logger logger = RemoteLogs.logger;
        if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
            try {
                String referrer = client.getInstallReferrer().getInstallReferrer();
                if (!TextUtils.isEmpty(referrer)) {
                    // The referrer is a bare query string, so a leading "?" lets Uri parse it:
                    // "utm_source=store&utm_medium=x" gives "store". A referrer without utm_source
                    // is stored whole.
                    String source = Uri.parse("?" + referrer).getQueryParameter("utm_source");
                    InstallSourceHelper.setInstallSource(application, TextUtils.isEmpty(source) ? referrer : source);
                    logger.debug("Install referrer: " + referrer);
                }
            } catch (RemoteException e) {
                logger.error("Fail to get install referrer", e);
            }
        } else {
            logger.warn("Install referrer not available, response code: " + responseCode);
        }
        // This is reached after success, a failed response or a RemoteException, so the connection
        // is closed whichever way setup went.
        client.endConnection();
    }

    @Override
    public void onInstallReferrerServiceDisconnected() {
        // Nothing is retried here; a lost connection is only logged.
        RemoteLogs.logger.debug("Install referrer service disconnected");
    }
}
