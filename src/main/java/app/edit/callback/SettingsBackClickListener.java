/*
 * Closes the settings screen when clicked by calling finish on it, with no logging or confirmation
 * step.
 */
package app.edit.callback;

import android.view.View;

import welmero.photoeditor.photoai.main.ui.activity.SettingsActivity;

public final class SettingsBackClickListener implements View.OnClickListener {

    public final SettingsActivity activity;

    public SettingsBackClickListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
