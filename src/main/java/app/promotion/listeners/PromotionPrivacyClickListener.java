package app.promotion.listeners;

import android.content.Intent;
import android.view.View;

import welmero.photoeditor.photoai.main.pro.promotion.activity.ProPromotionActivity;
import welmero.photoeditor.photoai.main.ui.activity.PrivacyPolicyActivity;

/**
 * Opens PrivacyPolicyActivity. It is launched through the activity, so no new-task flag is needed
 * despite the application context.
 */
public final class PromotionPrivacyClickListener implements View.OnClickListener {
    public final ProPromotionActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.startActivity(new Intent(this.activity.getApplicationContext(), PrivacyPolicyActivity.class));
    }

    public PromotionPrivacyClickListener(ProPromotionActivity activity) {
        this.activity = activity;
    }
}
