/*
 * Handles a failed price load: it logs the exception and reports an "iab_items_load_result"
 * failure event with the exception message as the reason. It then posts an IabLoadFailureNotifier
 * to the controller's handler, so the listener is notified on that handler's thread rather than
 * the caller's.
 */
package app.billing;

import android.os.Handler;

import app.analytics.EasyTracker;

import java.util.HashMap;

public class IabLoadErrorHandler implements InAppPropPurchaseController.PaymentCallback {
    public final InAppPropPurchaseController.ProPurchaseCallback callback;
    public final InAppPropPurchaseController manager;
    
    public void onError(final Exception ex) {
        InAppPropPurchaseController.LOG.error("load pab iab items sku failed, error ", (Throwable)ex);
        final EasyTracker instance = EasyTracker.getInstance();
        final HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("result", "failure");
        // getMessage() may be null, and then null goes into the map as the reason.
        hashMap.put("reason", ex.getMessage());
        instance.trackEvent("iab_items_load_result", hashMap);
        final Handler handler = this.manager.handler;
        handler.post((Runnable)new IabLoadFailureNotifier(callback));
    }
    
    public IabLoadErrorHandler(final InAppPropPurchaseController manager, final InAppPropPurchaseController.ProPurchaseCallback callback) {
        super();
        this.manager = manager;
        this.callback = callback;
    }
}
