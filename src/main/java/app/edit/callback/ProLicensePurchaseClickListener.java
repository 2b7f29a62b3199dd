/*
 * Starts a purchase of the selected product through the activity's presenter. It then logs an
 * "IAP_Begin" event with the purchase scene, product type, days since install and launch count.
 */
package app.edit.callback;

import android.view.View;

import java.util.HashMap;

import app.storage.prefs.PrefStore;
import app.util.init.InstallDaysUtil;

import app.analytics.EasyTracker;
import license.model.ProductInfo;

import welmero.photoeditor.photoai.main.ui.activity.ProLicenseUpgradeActivity;

public final class ProLicensePurchaseClickListener implements View.OnClickListener {
    public final ProLicenseUpgradeActivity activity;

    public ProLicensePurchaseClickListener(ProLicenseUpgradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ProLicenseUpgradeActivity activity = this.activity;
        // With no selected item, the click does nothing: no purchase starts and no event is
        // logged.
        if (activity.selectedItem != null) {
            activity.getPresenter().startPurchase(activity.selectedItem, activity.getPurchaseScene());
            EasyTracker tracker = EasyTracker.getInstance();
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("purchase_scene", activity.getPurchaseScene());
            ProductInfo productInfo = activity.initialItem;
            // purchase_type comes from initialItem, not selectedItem: null gives "UNKNOWN", a
            // ProSubs product gives "subs", and any other type gives "inapp".
            hashMap.put("purchase_type", productInfo == null ? "UNKNOWN" : productInfo.type == ProductInfo.ProductType.ProSubs ? "subs" : "inapp");
            hashMap.put("install_days_count", InstallDaysUtil.getInstallDays(activity));
            hashMap.put("launch_times", PrefStore.getLaunchTimes(activity));
            tracker.trackEvent("IAP_Begin", hashMap);
        }
    }
}
