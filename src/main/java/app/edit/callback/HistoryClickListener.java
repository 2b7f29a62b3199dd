/*
 * Tapping the history entry in MainActivity logs an enter-history event and then starts
 * HistoryListActivity through an explicit intent built on the held activity.
 */
package app.edit.callback;

import android.content.Intent;
import android.view.View;

import app.analytics.EasyTracker;
import welmero.photoeditor.photoai.main.ui.activity.HistoryListActivity;
import welmero.photoeditor.photoai.main.ui.activity.MainActivity;

public final class HistoryClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public HistoryClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        MainActivity t = activity;
        // action type: enter History list activity
        EasyTracker.getInstance().trackEvent("ACT_EnterHistory", null);
        // open history list
        Intent intent = new Intent(t, HistoryListActivity.class);
        t.startActivity(intent);
    }
}
