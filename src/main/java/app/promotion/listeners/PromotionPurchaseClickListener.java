/*
 * Starts a purchase for the product selected on the promotion screen. With nothing selected it
 * logs an error and stops. Otherwise it picks a source label, records an IAP_Begin analytics
 * event, and passes the product, label and the activity's billing listener to the price
 * controller's purchase call.
 */
package app.promotion.listeners;

import android.view.View;

import app.analytics.EasyTracker;
import app.billing.ProLicensePriceController;
import app.storage.prefs.PrefStore;
import app.util.AppUsageUtils;
import license.model.ProductInfo;

import java.util.HashMap;

import welmero.photoeditor.photoai.main.pro.promotion.activity.ProPromotionActivity;

public final class PromotionPurchaseClickListener implements View.OnClickListener {
    public final ProPromotionActivity activity;

    @Override
    public final void onClick(View view) {
        ProductInfo productInfo = this.activity.selectedSku;
        if (productInfo != null) {
            ProPromotionActivity.logger.info("is free trial " + productInfo.hasFreeTrial);
        }
        if (this.activity.selectedSku == null) {
            ProPromotionActivity.logger.error("mRecommendSku == null", null);
            return;
        }
        ProPromotionActivity.logger.info("getLaunchTimes: " + PrefStore.getLaunchTimes(this.activity));
        // The source label is chosen in order: a non-empty fromMedia wins, then pro_promotion_old
        // when the activity saw multiple launches, else pro_promotion_new.
        String str = "pro_promotion_new";
        ProPromotionActivity promotionActivity = this.activity;
        if (promotionActivity.fromMedia != null && promotionActivity.fromMedia.length() > 0) {
            str = this.activity.fromMedia;
        } else if (promotionActivity.hasMultipleLaunches) {
            str = "pro_promotion_old";
        }
        EasyTracker easyTracker = EasyTracker.getInstance();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("purchase_scene", this.activity.getPurchaseScene());
        // Only ProSubs counts as a subscription; every other product type is reported as inapp.
        hashMap.put("purchase_type", this.activity.selectedSku.type == ProductInfo.ProductType.ProSubs ? "subs" : "inapp");
        hashMap.put("install_days_count", AppUsageUtils.getUsageDays(this.activity));
        hashMap.put("launch_times", PrefStore.getLaunchTimes(this.activity));
        easyTracker.trackEvent("IAP_Begin", hashMap);
        ProLicensePriceController.getInstance(this.activity).purchase(this.activity, this.activity.selectedSku, str, this.activity.iabListener);
    }

    public PromotionPurchaseClickListener(ProPromotionActivity activity) {
        this.activity = activity;
    }
}
