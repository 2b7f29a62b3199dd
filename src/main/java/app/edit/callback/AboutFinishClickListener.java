/*
 * Click handler that closes the about screen by finishing the activity it was built with; the
 * clicked view is not used.
 */
package app.edit.callback;

import android.view.View;

import welmero.photoeditor.photoai.main.ui.activity.AboutActivity;

public final class AboutFinishClickListener implements View.OnClickListener {
    public final AboutActivity activity;

    public AboutFinishClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
