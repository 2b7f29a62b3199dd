/*
 * Binds each product row in one of two modes. Products with a free trial hide the price block and
 * show the try-for-free button with a "trial days · price after trial" line. Other products show
 * the price, an optional one-period equivalent or struck-through pre-discount price, and a
 * percentage badge. Prices are the currency symbol plus the amount to two decimals, wrapped by
 * LicenseManager.formatPrice with the intro price period. View type 2 inflates the plain row
 * layout and any other type the recommended one.
 */
package app.license.helper.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welvelix.license.R;

import license.LicenseManager;
import license.model.IntroPrice;
import license.model.ProductInfo;

import java.text.DecimalFormat;
import java.util.Currency;
import java.util.Locale;

public class ProductAdapter extends BaseProductAdapter {

    public ProductAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ProductInfo productInfo = this.items.get(position);
        ProductViewHolder productViewHolder = (ProductViewHolder) holder;

        String periodStr;
        if (productInfo.hasFreeTrial) {
            if (productInfo.introPrice != null) {
                periodStr = LicenseManager.formatPeriod(this.activity, productInfo.introPrice);
                productViewHolder.periodView.setText(periodStr);
            } else {
                productViewHolder.periodView.setVisibility(View.GONE);
            }

            // introInfo is used as the day count for the days_trial string.
            String trialDescription = this.activity.getString(R.string.days_trial, Integer.valueOf(productInfo.introInfo));
            productViewHolder.trialButton.setVisibility(View.VISIBLE);
            productViewHolder.priceLayout.setVisibility(View.GONE);

            DecimalFormat decimalFormat = new DecimalFormat("0.00");

            int inAppResId = R.string.price_after_trial;
            Object[] params = new Object[1];
            // This first array holds only the formatted price for price_after_trial, e.g. "$" +
            // "9.99"; it is then replaced by the two-part array for the final line.
            params[0] = LicenseManager.formatPrice(this.activity,
                    productInfo.introPrice,
                    Currency.getInstance(productInfo.getPrice().currencyCode).getSymbol() + decimalFormat.format(productInfo.getPrice().amount));
            params = new Object[]{
                    trialDescription,
                    this.activity.getString(inAppResId, params)
            };
            periodStr = String.format("%s · %s", params);

            productViewHolder.priceWithTrialView.setText(periodStr);

        } else {
            productViewHolder.trialButton.setVisibility(View.GONE);
            productViewHolder.priceLayout.setVisibility(View.VISIBLE);

            TextView priceView = productViewHolder.priceView;
            TextView priceDescView = productViewHolder.priceDescView;
            TextView periodView2 = productViewHolder.periodView;
            TextView discountView = productViewHolder.discountView;

            ProductInfo.Price price = productInfo.getPrice();
            Currency currency = Currency.getInstance(price.currencyCode);
            String currencySymbol = currency.getSymbol();
            IntroPrice introPrice = productInfo.introPrice;

            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            int priceDescVisibility = View.VISIBLE;
            // Intro price type 5 is treated like no intro price: the bare amount is shown without
            // a period.
            if (introPrice == null || introPrice.type == 5) {
                priceView.setText(currencySymbol + decimalFormat.format(price.amount));
            } else {
                priceView.setText(LicenseManager.formatPrice(this.activity, introPrice, currencySymbol + decimalFormat.format(price.amount)));
            }
            boolean isTryFree, trialPriceDescVisible;
            // Both flags start from whether the trial config is enabled; trialPriceDescVisible is
            // then narrowed below.
            isTryFree = trialPriceDescVisible = this.trialConfig != null && this.trialConfig.enabled;
            if (isTryFree) {
                int trailType = 2;
                if (this.trialConfig != null) {
                    trailType = this.trialConfig.trialType;
                }
                // A per-period equivalent is shown only when the intro period differs from a
                // single period of trialType.
                if (introPrice != null && introPrice.type != 5 && (introPrice.type != trailType || introPrice.periods != 1)) {
                    IntroPrice singlePeriodIntroPrice = new IntroPrice(trailType, 1);
                    // The price is scaled from its own period factor to the one-period factor;
                    // e.g. amount 59.88 with factor 12 and a target factor 1 gives 59.88 / 12 * 1
                    // = 4.99.
                    double showPrice = (price.amount / introPrice.getFactor()) * singlePeriodIntroPrice.getFactor();

                    periodStr = "= " + LicenseManager.formatPrice(this.activity, singlePeriodIntroPrice, currencySymbol + decimalFormat.format(showPrice));
                    priceDescView.setText(periodStr);
                    priceDescView.setVisibility(priceDescVisibility);

                    trialPriceDescVisible = true;
                } else {
                    trialPriceDescVisible = false;
                }
            } else {
                trialPriceDescVisible = false;
            }

            // Discounts at or below 0.009 are treated as none.
            boolean isDiscount = productInfo.discount > 0.009;
            if (isDiscount) {
                if (!trialPriceDescVisible) {
                    // try normal discount
                    double factor = 1.0 - productInfo.discount;
                    if (factor > 0.001) {
                        if (introPrice == null || introPrice.type != 5) {
                            priceDescView.setText(LicenseManager.formatPrice(this.activity, introPrice, currencySymbol + decimalFormat.format(price.amount / factor)));
                        } else {
                            priceDescView.setText(currencySymbol + decimalFormat.format(price.amount / factor));
                        }
                        // Flag 16 is Paint.STRIKE_THRU_TEXT_FLAG, crossing out the pre-discount
                        // price.
                        priceDescView.getPaint().setFlags(priceDescView.getPaintFlags() | 16);

                        priceDescView.setVisibility(priceDescVisibility);
                    }
                }
                // The badge rounds to whole percent in the US locale, e.g. 0.25 shows "-25%";
                // discounts of 1.0 or more get no badge.
                if (productInfo.discount > 0.0 && productInfo.discount < 1.0) {
                    discountView.setText(String.format(Locale.US, "-%.0f%%", productInfo.discount * 100.0));
                    discountView.setVisibility(priceDescVisibility);
                }
            }

            if (introPrice != null) {
                periodView2.setText(LicenseManager.formatPeriod(this.activity, introPrice));
            } else {
                periodView2.setVisibility(View.GONE);
            }
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        if (i == 2) {
            View view = LayoutInflater.from(activity).inflate(R.layout.list_item_iab_info, viewGroup, false);
            return new ProductViewHolder(view);
        }

        View view2 = LayoutInflater.from(activity).inflate(R.layout.list_item_iab_info_recommend, viewGroup, false);
        return new ProductViewHolder(view2);
    }
}
