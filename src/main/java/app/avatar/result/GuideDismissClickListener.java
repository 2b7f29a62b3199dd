/*
 * On click, closes the gender selection dialog and logs a back-to-previous-page event with
 * previous_page set to Guide.
 */
package app.avatar.result;

import android.view.View;

import app.analytics.EasyTracker;
import app.util.ArgBuilder;

public final class GuideDismissClickListener implements View.OnClickListener {
    public final GenderSelectFragment fragment;

    public GuideDismissClickListener(GenderSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.dismiss();
        ArgBuilder.trackEventWithParam("previous_page", "Guide", EasyTracker.getInstance(), "CLK_BackToPreviousPage");
    }
}
