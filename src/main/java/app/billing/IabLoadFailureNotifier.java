/*
 * Runnable posted after a price-load failure. When a listener exists it only writes two info lines
 * to the ProFragment logger; a null listener makes it do nothing.
 */
package app.billing;

import app.avatar.result.ProFragment;

public final class IabLoadFailureNotifier implements Runnable {
    public final InAppPropPurchaseController.ProPurchaseCallback callback;
    
    @Override
    public final void run() {
        if (this.callback != null) {
            ProFragment.logger.info("endLoadingIabPriceInfo");
            ProFragment.logger.info("showLoadIabProSkuFailedMessage");
        }
    }
    
    public IabLoadFailureNotifier(final InAppPropPurchaseController.ProPurchaseCallback callback) {
        super();
        this.callback = callback;
    }
}
