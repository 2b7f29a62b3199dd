/*
 * Lets the hardware back key close the gender selection dialog, logging a back-to-previous-page
 * event with previous_page set to Guide.
 */
package app.avatar.result;

import android.view.KeyEvent;
import android.view.View;

import app.analytics.EasyTracker;
import app.util.ArgBuilder;

public final class GuideKeyListener implements View.OnKeyListener {
    public final GenderSelectFragment fragment;

    public GuideKeyListener(GenderSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        // Only the release of back acts, so one press dismisses once; every other key event
        // returns false and passes on.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            this.fragment.dismiss();
            ArgBuilder.trackEventWithParam("previous_page", "Guide", EasyTracker.getInstance(), "CLK_BackToPreviousPage");
            return true;
        }
        return false;
    }
}
