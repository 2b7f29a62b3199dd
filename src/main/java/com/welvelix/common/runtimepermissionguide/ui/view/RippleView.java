/*
 * Draws three filled circles at the view's centre with one translucent paint, so where they
 * overlap the colour deepens toward the middle.
 */
package com.welvelix.common.runtimepermissionguide.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Rings around its centre that mark where to tap, for the permission guides.
 */
public class RippleView extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.argb(80, 33, 150, 243));
    }

    @Override
    public void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        for (int i = 1; i <= 3; i++) {
            // For a 90 by 60 view the radius is 30, so the circles have radii 10, 20 and 30 around
            // the point (45, 30).
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius * i / 3f, paint);
        }
    }
}
