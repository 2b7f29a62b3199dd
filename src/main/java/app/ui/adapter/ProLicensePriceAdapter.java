/*
 * Lists purchasable license products as selectable price rows. Each bind marks the row at
 * selectedPosition as selected. It shows the price as currency symbol plus a two-decimal amount,
 * next to the intro period. It adds a free-trial line when the product has a trial. The row
 * holding selectedItem gets either a discount label or a recommend icon. All text depends on the
 * context captured in onCreateViewHolder. Each row's clicks go to ProUpgradeClickListener.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

import app.util.ArgBuilder;
import license.LicenseManager;
import license.model.IntroPrice;
import license.model.ProductInfo;
import photo.enhancer.ai.avatar.removal.cutout.retouch.R;

public final class ProLicensePriceAdapter extends RecyclerView.Adapter {
    @NonNull public PriceAdapterListener listener;
    /**
     * Set from the parent in onCreateViewHolder. While it is null, onBindViewHolder sets no price
     * text and no badges.
     */
    @Nullable public Context context;
    public List<ProductInfo> items = (new ArrayList<>());
    /**
     * The product that carries the discount or recommend badge. Rows are matched to it by
     * reference, not by equals.
     */
    public ProductInfo selectedItem;
    /**
     * Index of the highlighted row. It defaults to 0, so the first product starts selected.
     */
    public int selectedPosition = 0;

    public int getItemCount() {
        return this.items.size();
    }

    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PriceViewHolder priceHolder = (PriceViewHolder)holder;
        ProductInfo product = this.items.get(position);
        // Both selection flags are set in both branches because a recycled holder keeps the state
        // of its previous row.
        if (this.selectedPosition == position) {
            priceHolder.container.setSelected(true);
            priceHolder.discountIcon.setSelected(true);
        } else {
            priceHolder.discountIcon.setSelected(false);
            priceHolder.container.setSelected(false);
        }

        boolean free = product.hasFreeTrial;
        int freeDay = product.introInfo;
        ProductInfo.Price price = product.getPrice();
        // Currency.getInstance throws IllegalArgumentException for a code that is not ISO 4217,
        // and NullPointerException for null.
        Currency currency = Currency.getInstance(price.currencyCode);
        IntroPrice introPrice = product.introPrice;
        // DecimalFormat rounds half-even, so with this pattern 1.125 becomes 1.12 and 9.999
        // becomes 10.00.
        DecimalFormat format = new DecimalFormat("0.00");// 不足位补零
        // Without an intro price or a context, this method changes nothing but the selection
        // flags, so the holder keeps its earlier texts and badges.
        if (introPrice != null) {
            Context context = this.context;
            if (context != null) {

                String text = LicenseManager.formatPeriod(context, introPrice);

                StringBuilder builder = (new StringBuilder()).append(currency.getSymbol());
                String priceTip = ArgBuilder.appendFormatted(format, price.amount, builder);
                // The string resource takes two arguments in order: the symbol-plus-amount text,
                // then the formatted intro period.
                priceHolder.priceText.setText(String.format(this.context.getResources().getString(R.string.pro_license_pri_week),priceTip,text));

                // With a trial, the free-day count from introInfo fills the tip. Without one, the
                // line is set to GONE.
                if (free) {
                    priceHolder.timeText.setText(String.format(this.context.getResources().getString(R.string.pro_license_week_tip),
                            freeDay));

                } else {
                    priceHolder.timeText.setVisibility(View.GONE);
                }

                ProductInfo selectedProduct = this.selectedItem;
                // Badges are updated only when some product is set as selectedItem. With none,
                // they keep their previous visibility.
                if (selectedProduct != null) {
                    if (product == selectedProduct) {
                        double discount = selectedProduct.discount;
                        // discount is a fraction. 0.3 gives 30 for the pro_off label, and because
                        // of truncation 0.004 gives 0, which shows the recommend icon instead.
                        int totalDiscount = (int)(discount * 100.0);
                        if (totalDiscount <= 0) {
                            priceHolder.recommendIcon.setVisibility(View.VISIBLE);
                            priceHolder.recommendSelectedText.setVisibility(View.GONE);
                        } else {
                            priceHolder.recommendSelectedText.setText(this.context.getString(R.string.pro_off, totalDiscount));
                            // The label stays visible only when this holder's bound position
                            // equals selectedPosition. Otherwise the row shows the recommend icon.
                            int selectPosition = priceHolder.getBindingAdapterPosition();
                            priceHolder.recommendSelectedText.setVisibility(View.VISIBLE);
                            if (selectPosition == this.selectedPosition) {
                                priceHolder.recommendSelectedText.setVisibility(View.VISIBLE);
                                priceHolder.recommendIcon.setVisibility(View.GONE);
                            } else {
                                priceHolder.recommendIcon.setVisibility(View.VISIBLE);
                                priceHolder.recommendSelectedText.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        priceHolder.recommendSelectedText.setVisibility(View.GONE);
                        priceHolder.recommendIcon.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Capturing the parent's context here is what lets onBindViewHolder load strings.
        this.context = parent.getContext();
        View v = LayoutInflater.from(this.context).inflate(R.layout.item_pro_license_upgrade_price, parent, false);
        return (RecyclerView.ViewHolder)(new PriceViewHolder(v));
    }

    /**
     * Caches the row's views and attaches one ProUpgradeClickListener per holder when it is
     * created, not on each bind.
     */
    public class PriceViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatTextView recommendSelectedText;
        public final AppCompatImageView recommendIcon;
        public final RelativeLayout container;
        public final AppCompatImageView discountIcon;
        public final TextView priceText;
        public final TextView timeText;

        public PriceViewHolder(@NonNull View v) {
            super(v);
            this.recommendSelectedText = v.findViewById(R.id.iv_recommend_is_selected);
            this.recommendIcon = v.findViewById(R.id.iv_is_recommend);
            this.container = v.findViewById(R.id.ll_selected);
            this.discountIcon = v.findViewById(R.id.iv_selected_discount);
            this.priceText = v.findViewById(R.id.tv_price_discount);
            this.timeText = v.findViewById(R.id.tv_time_discount);
            v.setOnClickListener(new ProUpgradeClickListener(this));
        }
    }

    public interface PriceAdapterListener {
    }
}
