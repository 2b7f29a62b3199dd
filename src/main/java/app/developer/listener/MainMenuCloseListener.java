/*
 * Finishes the developer main menu screen when its close view is tapped; the activity is held only
 * to call finish() on it.
 */
package app.developer.listener;

import android.view.View;

import welmero.photoeditor.photoai.main.ui.developer.DeveloperMainMenuActivity;

public final class MainMenuCloseListener implements View.OnClickListener {

    public final DeveloperMainMenuActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }

    public MainMenuCloseListener(DeveloperMainMenuActivity activity) {
        this.activity = activity;
    }
}
