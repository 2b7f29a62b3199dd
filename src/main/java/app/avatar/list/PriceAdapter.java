/*
 * Shows purchasable products as selectable price cards. Each bind looks up the entry in plans
 * whose name matches the product ID, fills the discount and price texts from the product and that
 * plan, and marks the card at selectedIndex. The matched plan is kept in the shared selectedPlan
 * field, so after binding it holds the match for the most recently bound card;
 * PriceItemClickListener reads that field on tap. context is taken from the parent in
 * onCreateViewHolder.
 */
package app.avatar.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import license.model.IntroPrice;
import license.model.ProductInfo;

import app.model.CountedItem;
import app.util.ArgBuilder;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import java.util.Objects;

import photo.enhancer.ai.avatar.removal.cutout.retouch.R;

public class PriceAdapter extends RecyclerView.Adapter {
    @NonNull
    public PriceAdapterListener listener;
    @Nullable
    public Context context;
    public List<ProductInfo> items = new ArrayList<>();
    public List<CountedItem> plans = new ArrayList<>();
    public ProductInfo selectedItem;
    public CountedItem selectedPlan;
    /**
     * 0 marks the first card until a tap changes it.
     */
    public int selectedIndex = 0;

    public interface PriceAdapterListener {
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PriceViewHolder priceViewHolder = (PriceViewHolder) holder;
        ProductInfo item = this.items.get(position);

        priceViewHolder.selectedLayout.setSelected(this.selectedIndex==position);
        // Reset first, so a card without a matching plan leaves null rather than the previous
        // card's plan. The loop keeps the first match and skips null entries.
        selectedPlan = null;
        for (int i = 0; i < plans.size(); i++) {
            if (plans.get(i) != null && Objects.equals(item.productId, plans.get(i).name)) {
                selectedPlan = plans.get(i);
                break;
            }
        }

        ProductInfo.Price price = item.getPrice();
        // Currency.getInstance throws for a code that is not an ISO 4217 currency.
        Currency currency = Currency.getInstance(price.currencyCode);
        IntroPrice introPrice = item.introPrice;
        DecimalFormat decFormat = new DecimalFormat("0.00");

        String priceStr;
        // Without an intro price, or before any holder has been created, none of the price texts
        // are set.
        if(introPrice != null && this.context != null){
            if(selectedPlan != null){
                priceViewHolder.discountPriceText.setText(context.getResources().getString(R.string.avatar_pro_price, Integer.valueOf(selectedPlan.width)));
                priceViewHolder.discountTimeText.setText(context.getResources().getString(R.string.avatar_Pro_price_tip,
                        Integer.valueOf(selectedPlan.height), Integer.valueOf(selectedPlan.count)));
            }

            // The symbol follows the default locale. decFormat uses the pattern 0.00, so an amount
            // of 4.5 is formatted as 4.50 before the result is placed in avatar_price.
            StringBuilder builder = new StringBuilder().append(currency.getSymbol());
            priceStr = ArgBuilder.appendFormatted(decFormat, price.amount, builder);

            priceViewHolder.priceText.setText(String.format(context.getResources().getString(R.string.avatar_price), priceStr));
        }

        // The popular label follows selectedItem by identity; while selectedItem is null, the
        // label's visibility is left as it was.
        if(this.selectedItem != null) {
            if(item == selectedItem) {
                priceViewHolder.popularLabel.setVisibility(View.VISIBLE);
            }else {
                priceViewHolder.popularLabel.setVisibility(View.GONE);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The context is replaced on every holder creation and read during binding.
        context = parent.getContext();
        View view = ArgBuilder.inflate(parent, R.layout.item_pro_ai_avatar, parent, false);
        return new PriceViewHolder(view);
    }

    public class PriceViewHolder extends RecyclerView.ViewHolder {
        public final RelativeLayout selectedLayout;
        public final TextView discountPriceText;
        public final TextView discountTimeText;
        public final TextView priceText;
        public final TextView popularLabel;

        public PriceViewHolder(@NonNull View itemView) {
            super(itemView);
            selectedLayout = (RelativeLayout) itemView.findViewById(R.id.ll_selected);
            discountPriceText = (TextView) itemView.findViewById(R.id.tv_price_discount);
            discountTimeText = (TextView) itemView.findViewById(R.id.tv_time_discount);
            priceText = (TextView) itemView.findViewById(com.luck.picture.lib.R.id.tv_price);
            popularLabel = (TextView) itemView.findViewById(R.id.popular);

            itemView.setOnClickListener(new PriceItemClickListener(this));
        }

        PriceAdapter getAdapter() {
            return PriceAdapter.this;
        }
    }
}
