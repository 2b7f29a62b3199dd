package com.welvelix.common.runtimepermissionguide.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Picture of a switch that is off, for the permission guides: a rounded track with its knob on
 * the left.
 */
public class ToggleView extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ToggleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float r = h / 2f;
        paint.setColor(Color.LTGRAY);
        canvas.drawRoundRect(0, 0, w, h, r, r, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(r, r, r * 0.8f, paint);
    }
}
