/*
 * Lets the hardware back key close the style selection dialog, logging a back-to-previous-page
 * event with previous_page set to Gender.
 */
package app.avatar.result;

import android.view.KeyEvent;
import android.view.View;

import app.analytics.EasyTracker;
import app.util.ArgBuilder;

public final class StyleKeyListener implements View.OnKeyListener {
    public final StyleSelectFragment fragment;

    public StyleKeyListener(StyleSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        // Only the release of back acts; the press and other keys return false so the view passes
        // them on.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            this.fragment.dismiss();
            ArgBuilder.trackEventWithParam("previous_page", "Gender", EasyTracker.getInstance(), "CLK_BackToPreviousPage");
            return true;
        }
        return false;
    }
}
