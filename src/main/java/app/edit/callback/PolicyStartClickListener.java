/*
 * Moves the user from the first start screen to the guide screen when clicked, logging
 * CLK_PolicyPageStart first.
 */
package app.edit.callback;

import android.content.Intent;
import android.view.View;

import app.analytics.EasyTracker;
import welmero.photoeditor.photoai.main.ui.activity.FirstStartActivity;
import welmero.photoeditor.photoai.main.ui.activity.GuideActivity;

public final class PolicyStartClickListener implements View.OnClickListener {

    public final FirstStartActivity activity;

    public PolicyStartClickListener(FirstStartActivity firstStartActivity) {
        this.activity = firstStartActivity;
    }

    @Override
    public final void onClick(View view) {
        FirstStartActivity startActivity = this.activity;
        EasyTracker.getInstance().trackEvent("CLK_PolicyPageStart", null);
        startActivity.startActivity(new Intent(startActivity, GuideActivity.class));
        // Finishing after the start removes the first start screen from the back stack, so back
        // from the guide screen does not return to it.
        startActivity.finish();
    }
}
