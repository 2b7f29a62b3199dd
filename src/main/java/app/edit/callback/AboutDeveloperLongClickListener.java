/*
 * Handles a long press on the about screen by reading the "developer_door_opened" flag from the
 * private "main" preferences. If the flag is set, it opens the developer menu; otherwise it shows
 * a text input dialog tagged "developerPanelConfirmDialog".
 */
package app.edit.callback;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import welmero.photoeditor.photoai.main.ui.activity.AboutActivity;
import welmero.photoeditor.photoai.main.ui.developer.DeveloperMainMenuActivity;

public final class AboutDeveloperLongClickListener implements View.OnLongClickListener {
    public final AboutActivity activity;

    public AboutDeveloperLongClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View view) {
        AboutActivity activity = this.activity;
        SharedPreferences sharedPreferences = activity.getApplicationContext().getSharedPreferences("main", Context.MODE_PRIVATE);
        // Null preferences are treated like an unset flag, and a missing key defaults to false, so
        // the dialog is shown in both cases.
        if (sharedPreferences != null ? sharedPreferences.getBoolean("developer_door_opened", false) : false) {
            activity.startActivity(new Intent(activity.getApplicationContext(), DeveloperMainMenuActivity.class));
        } else {
            new AboutActivity.TextInputDialog().show(activity.getSupportFragmentManager(), "developerPanelConfirmDialog");
        }
        // Returning true marks the long press as consumed.
        return true;
    }
}
