/*
 * Holds the views of the rate dialog and its two bindable variables. The constructor only passes
 * the binding component, root and observed field count to ViewDataBinding and stores each view it
 * is given. The generated implementation class supplies the two setters and the expression updates
 * behind them.
 */
package app.ui.rate;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Binding of dialog_fragment_app_rate.xml, as the data binding processor would generate it: the
 * views with an id or an expression, and the variables satisfied (the "Others" tag is chosen,
 * showing the free-text field) and rating (the chosen rating, 0 for none).
 */
public abstract class RateDialogBinding extends ViewDataBinding {
    @NonNull
    public final Button btnSubmit;
    @NonNull
    public final EditText contentEditText;
    @NonNull
    public final ImageView btnFeedback;
    @NonNull
    public final ImageView ivStar1;
    @NonNull
    public final ImageView ivStar2;
    @NonNull
    public final ImageView ivStar3;
    @NonNull
    public final ImageView ivStar4;
    @NonNull
    public final ImageView ivStar5;
    @NonNull
    public final LottieAnimationView typeAnimationView;
    @NonNull
    public final LinearLayout llCardContent;
    @NonNull
    public final LinearLayout llRateStars;
    @NonNull
    public final RecyclerView rvOptions;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final TextView typeTitleText;
    @NonNull
    public final TextView tvTitle;

    @Bindable
    protected Boolean mSatisfied;
    /**
     * Also boxed, so null is possible before any rating is set, alongside 0 for none.
     */
    @Bindable
    protected Integer mRating;

    /**
     * The parameters follow the field order, and each view must come from the same inflated root
     * that is passed in as root.
     */
    protected RateDialogBinding(Object bindingComponent, View root, int localFieldCount, Button btnSubmit,
                                EditText contentEditText, ImageView btnFeedback, ImageView ivStar1, ImageView ivStar2,
                                ImageView ivStar3, ImageView ivStar4, ImageView ivStar5,
                                LottieAnimationView typeAnimationView, LinearLayout llCardContent,
                                LinearLayout llRateStars, RecyclerView rvOptions, NestedScrollView scrollView,
                                TextView typeTitleText, TextView tvTitle) {
        // localFieldCount is the number of observable fields that ViewDataBinding tracks for this
        // layout's expressions.
        super(bindingComponent, root, localFieldCount);
        this.btnSubmit = btnSubmit;
        this.contentEditText = contentEditText;
        this.btnFeedback = btnFeedback;
        this.ivStar1 = ivStar1;
        this.ivStar2 = ivStar2;
        this.ivStar3 = ivStar3;
        this.ivStar4 = ivStar4;
        this.ivStar5 = ivStar5;
        this.typeAnimationView = typeAnimationView;
        this.llCardContent = llCardContent;
        this.llRateStars = llRateStars;
        this.rvOptions = rvOptions;
        this.scrollView = scrollView;
        this.typeTitleText = typeTitleText;
        this.tvTitle = tvTitle;
    }

    /**
     * Abstract because the generated implementation class owns the dirty flags and the rebinding
     * for this variable.
     */
    public abstract void setSatisfied(@Nullable Boolean satisfied);

    public abstract void setRating(@Nullable Integer rating);
}
