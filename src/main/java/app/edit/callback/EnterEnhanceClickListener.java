/*
 * When clicked, opens the first tool guide from the main screen's view model and records an
 * ACT_EnterEnhance event.
 */
package app.edit.callback;

import android.view.View;

import java.util.ArrayList;

import app.analytics.EasyTracker;
import app.model.ToolGuide;

import welmero.photoeditor.photoai.main.ui.activity.MainActivity;

public final class EnterEnhanceClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public EnterEnhanceClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        // The list is cast to ArrayList and read at index 0, so an empty list throws
        // IndexOutOfBoundsException before tracking.
        mainActivity.enterFunction((ToolGuide)((ArrayList)mainActivity.getViewModel().getToolGuides()).get(0));
        EasyTracker.getInstance().trackEvent("ACT_EnterEnhance", null);
    }
}
