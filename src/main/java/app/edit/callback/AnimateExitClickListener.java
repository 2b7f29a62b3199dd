/*
 * Closes the animate screen when clicked, then records a CLK_ExitAnimate event with no parameters.
 */
package app.edit.callback;

import android.view.View;

import app.analytics.EasyTracker;
import welmero.photoeditor.photoai.main.ui.activity.EditAnimateActivity;

public final class AnimateExitClickListener implements View.OnClickListener {

    public final EditAnimateActivity animateActivity;

    public AnimateExitClickListener(EditAnimateActivity activity) {
        this.animateActivity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.animateActivity.finish();
        // finish() only asks for the close, so this logging call still runs after it.
        EasyTracker.getInstance().trackEvent("CLK_ExitAnimate", null);
    }
}
