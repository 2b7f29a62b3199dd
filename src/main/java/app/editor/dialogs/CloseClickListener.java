package app.editor.dialogs;

import android.view.View;

/**
 * Close button on the homepage fragment. It finishes the hosting activity.
 */
public final class CloseClickListener implements View.OnClickListener {
    public final HomepageFragment homepageFragment;

    public CloseClickListener(HomepageFragment homepageFragment) {
        this.homepageFragment = homepageFragment;
    }

    @Override
    public final void onClick(View view) {
        this.homepageFragment.finishActivity();
    }
}
