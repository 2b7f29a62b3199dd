/*
 * Handles the back button on the pro screen: it dismisses the ProFragment and records a
 * CLK_BackToPreviousPage analytics event naming Upload as the page returned to.
 */
package app.avatar.result;

import android.view.View;

import java.util.HashMap;

import app.analytics.EasyTracker;

public final class ProBackClickListener implements View.OnClickListener {
    public final ProFragment dialog;

    public ProBackClickListener(ProFragment dialog) { this.dialog = dialog; }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();

        EasyTracker instance = EasyTracker.getInstance();
        HashMap<String, Object> event = new HashMap<>();
        event.put("previous_page", "Upload");
        instance.trackEvent("CLK_BackToPreviousPage", event);
    }
}
