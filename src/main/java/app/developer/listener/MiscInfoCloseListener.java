/*
 * Finishes the misc info debug screen when its close view is tapped; the activity is held only to
 * call finish() on it.
 */
package app.developer.listener;

import android.view.View;

import welmero.photoeditor.photoai.main.ui.developer.MiscInfoDebugActivity;

public final class MiscInfoCloseListener implements View.OnClickListener {

    public final MiscInfoDebugActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }

    public MiscInfoCloseListener(MiscInfoDebugActivity activity) {
        this.activity = activity;
    }
}
