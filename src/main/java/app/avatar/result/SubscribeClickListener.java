/*
 * Handles the subscribe button on the pro screen, doing nothing when avatar pro status is already
 * enabled in preferences. It records the selected SKU, then, if the network is available and a
 * product is selected, queues a PurchaseFlowStarter on the billing client with the current elapsed
 * time, the fragment's callback and the activity. The selected item's label is then stored as the
 * current property id and the progress bar is shown, whether or not a purchase flow was queued.
 */
package app.avatar.result;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import java.util.HashMap;

import app.analytics.EasyTracker;
import app.billing.InAppPropPurchaseController;
import app.billing.PurchaseFlowStarter;
import app.storage.prefs.PrefStore;
import app.foregroundservice.ActivityNavigator;
import license.model.ProductInfo;

public final class SubscribeClickListener implements View.OnClickListener
{
    public final ProFragment fragment;

    public SubscribeClickListener(ProFragment f) { this.fragment = f; }

    @Override
    public final void onClick(View v) {
        if(!PrefStore.getEnableAvatarProStatus(fragment.getContext())) {
            EasyTracker.getInstance().trackEvent("CLK_SubscribeAIAvatar",
                    new HashMap<String, Object>() {
                        {
                            put("selectedSku", fragment.selectedProduct.productId);
                        }
                    });
            InAppPropPurchaseController controller = InAppPropPurchaseController.getInstance(fragment.getContext());
            FragmentActivity activity = fragment.getActivity();
            ProductInfo product = fragment.selectedProduct;
            InAppPropPurchaseController.ProPurchaseCallback callback = fragment.iabCallback;
            // Without a network no purchase is attempted; only a debug line is logged, and only
            // when a callback exists.
            if (!ActivityNavigator.isNetworkAvailable(controller.appContext)) {
                if (callback != null) {
                    ProFragment.logger.debug("showNoNetworkMessage");
                }
            } else {
                EasyTracker.getInstance().trackEvent("click_upgrade_button",
                        EasyTracker.CommonParams.wrap("start_purchase_iab_pro"));
                if (product != null) {
                    if (callback != null) {
                        ProFragment.logger.debug("showLoadingForIabPurchase");
                    }
                    // elapsedRealtime is a monotonic clock unaffected by wall-clock changes; the
                    // value is handed to the starter with the request.
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    controller.billingClient.executeWhenReady(
                            new PurchaseFlowStarter(controller, elapsedRealtime, callback, product, activity, "purchaseScene"));
                }
            }
            // With no selected item the previously stored property id is left as it was.
            if (fragment.selectedItem != null) {
                Context context = fragment.getContext();
                String propertyId = fragment.selectedItem.label;
                SharedPreferences.Editor editor = PrefStore.edit(context);
                if (editor != null) {
                    editor.putString("current_Property_id", propertyId);
                    editor.apply();
                }
            }

            // Shown on every path through this block, including when no network was found.
            fragment.progressBar.setVisibility(View.VISIBLE);
        }
    }
}
