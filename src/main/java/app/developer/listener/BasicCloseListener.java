/*
 * Finishes the developer basic screen when its close view is tapped; the activity is held only to
 * call finish() on it.
 */
package app.developer.listener;

import android.view.View;

import welmero.photoeditor.photoai.main.ui.developer.DeveloperBasicActivity;

public final class BasicCloseListener implements View.OnClickListener {

    public final DeveloperBasicActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }

    public BasicCloseListener(DeveloperBasicActivity activity) {
        this.activity = activity;
    }
}
