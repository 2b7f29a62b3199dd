/*
 * Finishes the developer Pro settings screen when its close view is tapped; the activity is held
 * only to call finish() on it.
 */
package app.developer.listener;

import android.view.View;

import welmero.photoeditor.photoai.main.ui.developer.DeveloperProSettingActivity;

public final class ProSettingCloseListener implements View.OnClickListener {

    public final DeveloperProSettingActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }

    public ProSettingCloseListener(DeveloperProSettingActivity activity) {
        this.activity = activity;
    }
}
