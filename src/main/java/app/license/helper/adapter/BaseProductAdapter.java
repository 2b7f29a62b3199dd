/*
 * Base RecyclerView adapter for a list of purchasable products, leaving binding and holder
 * creation to subclasses. Items start as an empty list. The view type is 1 for the row at
 * trialConfig.recommendedIndex and 2 otherwise, and subclasses use it to pick a layout. Row taps
 * go through ProductViewHolder, which records the product on the upgrade activity reached through
 * the listener, starts the purchase and sends an "IAP_Begin" tracking event.
 */
package app.license.helper.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welvelix.license.R;
import com.welvelix.license.ui.activity.LicenseUpgradeActivity;

import app.analytics.EasyTracker;
import app.license.helper.listener.UpgradeClickListener;

import license.model.ProductInfo;
import license.model.TrialConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class BaseProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Activity activity;
    public List<ProductInfo> items;
    public PurchaseListener listener;
    /**
     * Null until set; when null no row gets the recommended view type.
     */
    public TrialConfig trialConfig = null;

    public BaseProductAdapter(Activity activity) {
        this.activity = activity;
        this.items = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        List<ProductInfo> list = this.items;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    public long getItemId(int i) {
        List<ProductInfo> list;
        if (i < 0 || (list = this.items) == null || i >= list.size()) {
            return -1L;
        }
        // Ids come from the product id's hash, so products with equal ids share an id; a bad
        // position or null list gives -1.
        return (long) this.items.get(i).productId.hashCode();
    }

    @Override
    public int getItemViewType(int position) {
        TrialConfig trialConfig2 = this.trialConfig;
        // Without a trialConfig or with a negative index every row is type 2; e.g.
        // recommendedIndex 0 makes only the first row type 1.
        int trialProductPosition = trialConfig2 != null ? trialConfig2.recommendedIndex : -1;
        if (trialProductPosition >= 0 && trialProductPosition == position) {
            return 1;
        }
        return 2;
    }

    public class ProductViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView discountView;
        public View priceLayout;
        public TextView priceView;
        public TextView priceDescView;
        public TextView periodView;
        public TextView priceWithTrialView;
        public View trialButton;

        public ProductViewHolder(@NonNull View itemView) {
            super(itemView);
            priceView = itemView.findViewById(R.id.tv_price);
            priceDescView = itemView.findViewById(R.id.tv_price_desc);
            periodView = itemView.findViewById(R.id.tv_period);
            discountView = itemView.findViewById(R.id.tv_discount);
            priceWithTrialView = itemView.findViewById(R.id.tv_price_with_trial);
            trialButton = itemView.findViewById(R.id.rl_try_for_free);
            priceLayout = itemView.findViewById(R.id.ll_price);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null && items != null) {
                // The position can be NO_POSITION (-1) while the layout is changing, so the range
                // check drops such taps.
                int position = getBindingAdapterPosition();
                if (position >= 0 && position < items.size()) {
                    // Remember the tapped product, start its purchase and report it
                    ProductInfo productInfo = items.get(position);
                    // The listener is cast to UpgradeClickListener; any other PurchaseListener
                    // implementation throws ClassCastException here.
                    LicenseUpgradeActivity upgradeActivity = ((UpgradeClickListener) listener).activity;
                    upgradeActivity.selectedProduct = productInfo;
                    upgradeActivity.getPresenter().startPurchase(productInfo, upgradeActivity.getPurchaseScene());
                    EasyTracker tracker = EasyTracker.getInstance();
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("purchase_scene", upgradeActivity.getPurchaseScene());
                    // Only ProSubs products are reported as "subs"; every other type counts as
                    // "inapp".
                    params.put("purchase_type", productInfo.type == ProductInfo.ProductType.ProSubs ? "subs" : "inapp");
                    params.put("install_days_count", upgradeActivity.getInstallDaysCount());
                    params.put("launch_times", upgradeActivity.getLaunchTimes());
                    tracker.trackEvent("IAP_Begin", params);
                }
            }
        }
    }

    /**
     * Has no methods; the tap handler reaches the activity by casting the listener instead.
     */
    public interface PurchaseListener {
    }
}
