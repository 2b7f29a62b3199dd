/*
 * When run, shows the dialog in the activity's support FragmentManager under the given tag.
 */
package app.activity;

import androidx.fragment.app.DialogFragment;

import com.welvelix.common.activity.ThinkActivity;

public final class DialogShowTask implements Runnable {
    public final ThinkActivity activity;
    public final DialogFragment dialog;
    public final String tag;

    @Override
    public final void run() {
        // show() commits a transaction, so running this after the activity saved its state throws
        // IllegalStateException.
        this.dialog.show(this.activity.getSupportFragmentManager(), tag);
    }

    public DialogShowTask(ThinkActivity thinkActivity, DialogFragment dialogFragment, String str) {
        this.activity = thinkActivity;
        this.dialog = dialogFragment;
        this.tag = str;
    }
}
