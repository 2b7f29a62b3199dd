/*
 * Responds to the free-trial switch on the promotion screen by swapping which of the first two
 * products is selected and restyling the screen for the new state. The swap refreshes the
 * activity's shared price, currency, intro-price and formatter fields from the newly selected
 * product, and updatePriceText reads them. Checked shows the free-trial button text and enabled
 * label and hides the trial note. Unchecked brings the note back along with the continue text.
 */
package app.promotion.listeners;

import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import license.model.ProductInfo;

import java.text.DecimalFormat;
import java.util.Currency;
import java.util.List;

import photo.enhancer.ai.avatar.removal.cutout.retouch.R;

import welmero.photoeditor.photoai.main.pro.promotion.activity.ProPromotionActivity;

public final class FreeTrialSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final ProPromotionActivity activity;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        List<ProductInfo> list = this.activity.skuList;
        // Toggling from index 0 reads index 1, so the list must hold at least two products; any
        // index other than 0 or 1 is left unchanged.
        if (list != null && list.size() > 0) {
            ProPromotionActivity promotionActivity = this.activity;
            if (promotionActivity.selectedSkuIndex == 0) {
                promotionActivity.selectedSkuIndex = 1;
                promotionActivity.selectedSku = this.activity.skuList.get(1);
            } else if (promotionActivity.selectedSkuIndex == 1) {
                this.activity.selectedSkuIndex = 0;
                this.activity.selectedSku = this.activity.skuList.get(0);
            }
            ProPromotionActivity promotionActivity2 = this.activity;
            if (promotionActivity2.selectedSku != null) {
                promotionActivity2.skuPrice = promotionActivity2.selectedSku.getPrice();
                ProPromotionActivity.logger.info("price info " + this.activity.skuPrice);
                ProPromotionActivity promotionActivity3 = this.activity;
                // The currency is looked up from the price's currency code, and
                // Currency.getInstance throws for a code it does not recognise.
                promotionActivity3.currency = Currency.getInstance(promotionActivity3.skuPrice.currencyCode);
                ProPromotionActivity promotionActivity4 = this.activity;
                promotionActivity4.skuSource = promotionActivity4.selectedSku.introPrice;
                // A fresh two-decimal pattern: for example, 9.9 formats as 9.90 and 12 as 12.00.
                this.activity.priceFormat = new DecimalFormat("0.00");
            }
        }
        if (this.activity.selectedSku != null) {
            ProPromotionActivity.logger.info("is free trial " + this.activity.selectedSku.hasFreeTrial);
        }
        // z is the new checked state. Each branch restyles the same four views and skips any that
        // are null.
        if (z) {
            TextView textView = this.activity.freeTrialText;
            if (textView != null) {
                textView.setVisibility(View.GONE);
            }
            TextView textView2 = this.activity.subscribeButton;
            if (textView2 != null) {
                textView2.setText(R.string.start_free_trial_update);
            }
            TextView textView3 = this.activity.dayText;
            if (textView3 != null) {
                textView3.setGravity(Gravity.CENTER_VERTICAL);
                this.activity.dayText.setText(R.string.Free_Trial_enabled);
            }
            TextView textView4 = this.activity.priceText;
            // The price view is shown and refreshed only once a currency is resolved; otherwise
            // the method returns with that view unchanged.
            if (textView4 == null || this.activity.currency == null) {
                return;
            }
            textView4.setVisibility(View.VISIBLE);
            // The switch state is passed on so the price text is formatted for the same state as
            // the labels.
            this.activity.updatePriceText(this.activity.selectedSku, true);
            return;
        }
        TextView textView5 = this.activity.freeTrialText;
        if (textView5 != null) {
            textView5.setVisibility(View.VISIBLE);
        }
        TextView textView6 = this.activity.subscribeButton;
        if (textView6 != null) {
            textView6.setText(R.string.promotion_update_continue);
        }
        TextView textView7 = this.activity.dayText;
        if (textView7 != null) {
            textView7.setGravity(Gravity.BOTTOM);
            this.activity.dayText.setText(R.string.promotion_update_title);
        }
        TextView textView8 = this.activity.priceText;
        if (textView8 == null || this.activity.currency == null) {
            return;
        }
        textView8.setVisibility(View.VISIBLE);
        this.activity.updatePriceText(this.activity.selectedSku, false);
    }

    public FreeTrialSwitchListener(ProPromotionActivity activity) {
        this.activity = activity;
    }
}
