/*
 * Data binding implementation for the rating dialog layout, driven by two variables, satisfied and
 * rating. Each setter stores its value, sets a dirty bit and requests a rebind. executeBindings
 * later takes and clears the bits under the object's lock and updates only the views tied to the
 * dirty variables. The rating selects stars cumulatively, shows the rating icon only at zero,
 * shows the feedback hint above zero and switches the question text at four stars. satisfied
 * toggles the feedback edit text.
 */
package app.ui.rate;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import photo.enhancer.ai.avatar.removal.cutout.retouch.R;

public class RateDialogBinding2 extends RateDialogBinding {

    /**
     * Maps view ids that carry no binding tag to their slot in the 18-entry bindings array, slots
     * 10 to 17.
     */
    @Nullable
    public static final SparseIntArray viewIndexMap;
    /**
     * Bit 1 marks satisfied, bit 2 marks rating and bit 4 marks a full refresh. The field is read
     * and written only inside blocks synchronized on this object.
     */
    public long dirtyFlags;
    @NonNull
    public final ImageView ivRatingIcon;
    @NonNull
    public final LinearLayout llFeedbackHint;
    @NonNull
    public final TextView tvAskQuestion;


    @Override
    public void setSatisfied(@Nullable Boolean iSatisfied) {
        this.mSatisfied = iSatisfied;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }

        // The id 1 matches the satisfied id accepted by setVariable; requestRebind schedules
        // executeBindings instead of running it now.
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setRating(@Nullable Integer iRating) {
        this.mRating = iRating;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        boolean iSRating;
        boolean iGRating;
        boolean highRating;
        boolean iYRating;
        boolean iRRating;
        String tvAskQuestionTextValue;
        int etFeedbackVisibility = 0;
        synchronized (this) {
            // Taking a snapshot and zeroing the field under the lock means a setter called during
            // this pass sets fresh bits for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean iSatisfied = mSatisfied;
        Integer iRating = mRating;
        // Mask 5 is the satisfied bit plus the full-refresh bit. safeUnbox turns a null satisfied
        // into false, so the edit text becomes GONE (8) and is shown (0) only when satisfied is
        // true.
        if ((dirtyFlags & 5L) != 0L) {
            boolean satisfied = ViewDataBinding.safeUnbox(iSatisfied);
            if ((dirtyFlags & 5L) != 0L) {
                if (satisfied) {
                    dirtyFlags |= 1024L;
                } else {
                    dirtyFlags |= 512L;
                }
            }

            etFeedbackVisibility = satisfied ? 0 : 8;
        }

        int llFeedbackHintVisibility = 0;
        int ivRatingIconVisibility = 0;
        if ((dirtyFlags & 6L) != 0L) {
            // A null rating unboxes to 0. For example, rating 3 selects stars 1 to 3, hides the
            // rating icon, shows the hint and keeps the rate_app_ask text. Rating 4 or more
            // switches the text to rate_app_ask_satisfied, and rating 0 shows the icon and hides
            // the hint.
            int iRatingInt = ViewDataBinding.safeUnbox(iRating);
            boolean hasRating = iRatingInt > 0;
            boolean atLeastOneStar = iRatingInt >= 1;

            boolean atLeastFourStars = iRatingInt >= 4;

            boolean noRating = iRatingInt == 0;

            boolean atLeastThreeStars = iRatingInt >= 3;

            boolean atLeastTwoStars = iRatingInt >= 2;
            boolean fiveStars = iRatingInt >= 5;


            if ((dirtyFlags & 6L) != 0L) {
                if (hasRating) {
                    dirtyFlags |= 64L;
                } else {
                    dirtyFlags |= 32L;
                }
            }

            if ((dirtyFlags & 6L) != 0L) {
                if (atLeastOneStar) {
                    dirtyFlags |= 262144L;
                } else {
                    dirtyFlags |= 131072L;
                }
            }

            if ((dirtyFlags & 6L) != 0L) {
                if (atLeastFourStars) {
                    dirtyFlags |= 16L;
                    dirtyFlags |= 4096L;
                } else {
                    dirtyFlags |= 8L;
                    dirtyFlags |= 2048L;
                }
            }

            if ((dirtyFlags & 6L) != 0L) {
                if (noRating) {
                    dirtyFlags |= 65536L;
                } else {
                    dirtyFlags |= 32768L;
                }
            }

            if ((dirtyFlags & 6L) != 0L) {
                if (atLeastThreeStars) {
                    dirtyFlags |= 256L;
                } else {
                    dirtyFlags |= 128L;
                }
            }

            if ((dirtyFlags & 6L) != 0L) {
                if (atLeastTwoStars) {
                    dirtyFlags |= 16384L;
                } else {
                    dirtyFlags |= 8192L;
                }
            }

            if ((dirtyFlags & 6L) != 0L) {
                if (fiveStars) {
                    dirtyFlags |= 1048576L;
                } else {
                    dirtyFlags |= 524288L;
                }
            }

            llFeedbackHintVisibility = hasRating ? 0 : 8;
            tvAskQuestionTextValue = this.tvAskQuestion.getResources().getString(atLeastFourStars ? R.string.rate_app_ask_satisfied : R.string.rate_app_ask);
            // A negative rating hides both the icon and the hint, because it is neither zero nor
            // above zero.
            ivRatingIconVisibility = noRating ? 0 : 8;
            iSRating = atLeastTwoStars;
            iRRating = fiveStars;
            iYRating = atLeastThreeStars;
            highRating = atLeastFourStars;
            iGRating = atLeastOneStar;
        } else {
            // These defaults are never applied, because the view updates below run only under the
            // same mask.
            tvAskQuestionTextValue = null;
            iSRating = false;
            iGRating = false;
            highRating = false;
            iYRating = false;
            iRRating = false;
        }

        // Each group of views is touched only when its own variable or the full-refresh bit was
        // dirty.
        if ((dirtyFlags & 5L) != 0L) {
            this.contentEditText.setVisibility(etFeedbackVisibility);
        }

        if ((dirtyFlags & 6L) != 0L) {
            this.ivStar1.setSelected(iGRating);
            this.ivStar2.setSelected(iSRating);
            this.ivStar3.setSelected(iYRating);
            this.ivStar4.setSelected(highRating);
            this.ivStar5.setSelected(iRRating);
            this.ivRatingIcon.setVisibility(ivRatingIconVisibility);
            TextViewBindingAdapter.setText(this.tvAskQuestion, tvAskQuestionTextValue);
            this.llFeedbackHint.setVisibility(llFeedbackHintVisibility);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled = true;

        if (1 == variableId) {
            this.setSatisfied((Boolean) variable);
        } else if (2 == variableId) {
            this.setRating((Integer) variable);
        } else {
            handled = false;
        }

        return handled;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so field changes never trigger a rebind.
        return false;
    }

    public RateDialogBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, null, viewIndexMap));
    }

    private RateDialogBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root scroll view and slots 1 to 5 are the stars. Slots 6 to 9 are the
        // rating icon, the hint, the question text and the edit text; the rest come from
        // viewIndexMap.
        super(bindingComponent, root, 0, (Button) bindings[15], (EditText) bindings[9], (ImageView) bindings[16], (ImageView) bindings[1], (ImageView) bindings[2], (ImageView) bindings[3], (ImageView) bindings[4], (ImageView) bindings[5], (LottieAnimationView) bindings[17], (LinearLayout) bindings[10], (LinearLayout) bindings[12], (RecyclerView) bindings[14], (NestedScrollView) bindings[0], (TextView) bindings[13], (TextView) bindings[11]);
        this.dirtyFlags = -1L;

        // Clearing each tag removes the binding marker the layout placed on the view, once
        // mapBindings has used it.
        this.contentEditText.setTag((Object) null);
        this.ivStar1.setTag((Object) null);
        this.ivStar2.setTag((Object) null);
        this.ivStar3.setTag((Object) null);
        this.ivStar4.setTag((Object) null);
        this.ivStar5.setTag((Object) null);
        this.ivRatingIcon = (ImageView) bindings[6];
        this.ivRatingIcon.setTag((Object) null);
        this.llFeedbackHint = (LinearLayout) bindings[7];
        this.llFeedbackHint.setTag((Object) null);
        this.tvAskQuestion = (TextView) bindings[8];
        this.tvAskQuestion.setTag((Object) null);
        this.scrollView.setTag((Object) null);
        this.setRootTag(root);
        // invalidateAll replaces the all-ones starting value with the full-refresh bit, so the
        // first executeBindings applies every view.
        this.invalidateAll();
    }

    static {
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(R.id.ll_card_content, 10);
        viewIndexMap.put(com.luck.picture.lib.R.id.tv_title, 11);
        viewIndexMap.put(R.id.ll_rate_stars, 12);
        viewIndexMap.put(R.id.tv_rate, 13);
        viewIndexMap.put(R.id.rv_rate_reasons, 14);
        viewIndexMap.put(R.id.btn_submit, 15);
        viewIndexMap.put(R.id.iv_close, 16);
        viewIndexMap.put(R.id.lav_rate_emoji, 17);
    }
}
