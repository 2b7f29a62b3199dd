/*
 * A CardView whose height is computed from its width and a two-number ratio string read from the
 * attributes.
 */
package welmero.photoeditor.photoai.main.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import welmero.photoeditor.photoai.R;

public class RatioCardView extends CardView {

    public String ratio;

    public RatioCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RatioCardView, 0, 0);
        ratio = typedArray.getString(0);
        typedArray.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measuredWidth = widthMeasureSpec;
        // ratio must be non-null and hold two numbers separated by a colon, or parsing throws.
        // Height is width * first / second: with "3:4" and a width of 300, the height is forced to
        // exactly 225, while the width spec passes through unchanged.
        String[] strings = ratio.split(":");
        float rw = Float.parseFloat(strings[0]);
        float rh = Float.parseFloat(strings[1]);
        float height = MeasureSpec.getSize(measuredWidth) * rw / rh;
        heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) height, MeasureSpec.EXACTLY);
        super.onMeasure(measuredWidth, heightMeasureSpec);
    }

    public void setRatio(String ratio) {
        // Used at the next measure pass; no layout is requested here.
        this.ratio = ratio;
    }
}
