/*
 * Sends th_first_ui_open once and marks it in the th_easytracker preferences under its own flag,
 * independent of the first-open flag.
 */
package app.analytics;

import android.content.Context;
import android.content.SharedPreferences;

public class FirstUiOpenTask implements Runnable {
    public final EasyTracker owner;

    public FirstUiOpenTask(EasyTracker owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // owner.application must already be set, since it is used here before trackEvent gets to
        // check it.
        if (owner.application.getSharedPreferences("th_easytracker", Context.MODE_PRIVATE).getBoolean("has_send_first_ui_open_event", false)) {
            return;
        }
        owner.trackEvent("th_first_ui_open", null);
        SharedPreferences.Editor editor = owner.application.getSharedPreferences("th_easytracker", Context.MODE_PRIVATE).edit();
        editor.putBoolean("has_send_first_ui_open_event", true);
        editor.apply();
    }
}
