package app.promotion.listeners;

import android.view.View;

import welmero.photoeditor.photoai.main.pro.promotion.activity.ProPromotionActivity;

/**
 * The close button leaves through finishWithResult, not a plain finish, so the result path runs.
 */
public final class PromotionCloseClickListener implements View.OnClickListener {
    public final ProPromotionActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.finishWithResult();
    }

    public PromotionCloseClickListener(ProPromotionActivity activity) {
        this.activity = activity;
    }
}
