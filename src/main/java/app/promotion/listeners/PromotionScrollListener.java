/*
 * Toggles the promotion activity's scrollForward flag whenever its list stops scrolling.
 */
package app.promotion.listeners;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import welmero.photoeditor.photoai.main.pro.promotion.activity.ProPromotionActivity;

public class PromotionScrollListener extends RecyclerView.OnScrollListener {
    public final ProPromotionActivity activity;

    public PromotionScrollListener(ProPromotionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int i) {
        // State 0 is RecyclerView.SCROLL_STATE_IDLE, so the flag flips once each time the list
        // settles, whichever way it moved.
        if (i == 0) {
            this.activity.scrollForward = !this.activity.scrollForward;
        }
    }
}
