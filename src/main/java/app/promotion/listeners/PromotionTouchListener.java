/*
 * Shared touch listener for the promotion screen. Returning true from onTouch keeps the view's own
 * onTouchEvent from running, so touches never reach its default handling.
 */
package app.promotion.listeners;

import android.view.MotionEvent;
import android.view.View;

import app.common.Logger;

import welmero.photoeditor.photoai.main.pro.promotion.activity.ProPromotionActivity;

public final class PromotionTouchListener implements View.OnTouchListener {
    public static final PromotionTouchListener INSTANCE = new PromotionTouchListener();

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        Logger logger = ProPromotionActivity.logger;
        // Consumes every touch
        return true;
    }
}
