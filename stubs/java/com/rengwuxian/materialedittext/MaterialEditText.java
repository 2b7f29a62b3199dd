package com.rengwuxian.materialedittext;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Replacement for the material edit text widget (the served one is built on the old support
 * library): an AppCompatEditText that, once text is typed, draws its floating label (the label
 * text, else the hint) small above the text. Label mode 0 draws none, 2 draws it in the text
 * colour while focused, otherwise in the hint colour.
 */
public class MaterialEditText extends AppCompatEditText {
    public int floatingLabel;
    public CharSequence floatingLabelText;
    public final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MaterialEditText(Context context) {
        this(context, null);
    }

    public MaterialEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMetTextColor(int color) {
        setTextColor(color);
    }

    public void setFloatingLabel(int mode) {
        floatingLabel = mode;
        invalidate();
    }

    public void setFloatingLabelText(CharSequence text) {
        floatingLabelText = text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        CharSequence label = floatingLabelText != null ? floatingLabelText : getHint();
        if (floatingLabel == 0 || label == null || length() == 0) {
            return;
        }
        labelPaint.setTextSize(getTextSize() * 0.75f);
        labelPaint.setColor(floatingLabel == 2 && hasFocus() ? getCurrentTextColor() : getCurrentHintTextColor());
        canvas.drawText(label.toString(), getScrollX() + getPaddingLeft(), getScrollY() + labelPaint.getTextSize(), labelPaint);
    }
}
