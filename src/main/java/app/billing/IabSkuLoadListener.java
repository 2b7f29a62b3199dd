/*
 * Reports a failed SKU load for LicenseController. It logs the error, sends an
 * iab_items_load_result analytics event with result failure and the exception message as reason,
 * then posts a ListenerRunner for the LicenseCallback on the controller's handler.
 */
package app.billing;

import app.analytics.EasyTracker;

import java.util.HashMap;

public class IabSkuLoadListener implements LicenseController.LicenseEvent {
    public final LicenseController manager;
    /**
     * Also read by IabSkuDetailsListener to deliver loaded items and onLoadFinish.
     */
    public final LicenseController.LicenseCallback callback;

    public IabSkuLoadListener(LicenseController manager, LicenseController.LicenseCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    public void onSkuLoadFailed(Exception err) {
        LicenseController.LOG.info("load pab iab items sku failed, error ", err);
        EasyTracker.getInstance().trackEvent("iab_items_load_result", new HashMap<String, Object>() {{
            put("result", "failure");
            put("reason", err.getMessage());
        }});
        manager.handler.post(new ListenerRunner(callback));
    }
}
