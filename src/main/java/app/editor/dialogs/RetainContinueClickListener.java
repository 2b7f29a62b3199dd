/*
 * Handles the continue button of SaveProDialogFragment in one of three ways. A licensed user gets
 * the dialog dismissed and onSuccess. Otherwise, if remote config allows purchase here, it starts
 * buying the loaded product and logs an analytics event. In the remaining case it sets pendingSave
 * and reports onCancel.
 */
package app.editor.dialogs;

import android.view.View;

import java.util.HashMap;

import app.analytics.EasyTracker;
import app.billing.LicenseChecker;
import app.billing.ProLicensePriceController;
import app.storage.prefs.PrefStore;
import app.storage.prefs.RemoteConfigs;
import app.util.init.InstallDaysUtil;
import license.model.ProductInfo;

public final class RetainContinueClickListener implements View.OnClickListener {
    public final SaveProDialogFragment dialog;

    @Override
    public final void onClick(View view) {
        SaveProDialogFragment dialog = this.dialog;
        SaveProDialogFragment.logger.debug("===> tvBtnContinue onClick");
        // Pro users get the dialog closed and onSuccess called; no purchase is started.
        if (LicenseChecker.getInstance(dialog.getContext()).isLicensed()) {
            dialog.dismiss();
            SaveProDialogFragment.ProSaveCallback listener = dialog.callback;
            if (listener != null) {
                listener.onSuccess();
            }
        } else if (RemoteConfigs.isUpgradeProDialogSupportPurchase()) {
            // With no product loaded yet, the tap does nothing visible.
            if (dialog.product != null) {
                // The progress bar is shown before the purchase call; the result goes to the
                // billingListener passed to purchase.
                dialog.progressBar.setVisibility(View.VISIBLE);
                EasyTracker tracker = EasyTracker.getInstance();
                HashMap map = new HashMap();
                map.put("purchase_scene", "unlock_save");
                // ProSubs maps to subs, and every other product type maps to inapp.
                map.put("purchase_type", dialog.product.type == ProductInfo.ProductType.ProSubs ? "subs" : "inapp");
                map.put("install_days_count", InstallDaysUtil.getInstallDays(dialog.getContext()));
                map.put("launch_times", PrefStore.getLaunchTimes(dialog.getContext()));
                // IAP_Begin is sent before purchase is called, so it counts attempts whatever
                // their outcome.
                tracker.trackEvent("IAP_Begin", map);
                ProLicensePriceController.getInstance(dialog.getContext())
                        .purchase(dialog.getActivity(), dialog.product, "unlock_save", dialog.billingListener);
            }
        } else {
            // Set before notifying the listener, so onCancel can already read it.
            dialog.pendingSave = true;
            SaveProDialogFragment.ProSaveCallback listener = dialog.callback;
            if (listener != null) {
                listener.onCancel();
            }
        }
    }

    public RetainContinueClickListener(SaveProDialogFragment dialog) {
        this.dialog = dialog;
    }
}
