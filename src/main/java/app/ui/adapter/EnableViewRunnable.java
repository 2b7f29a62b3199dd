/*
 * Re-enables a stored view when run; DebouncedClickListener posts it as the delayed end of its tap
 * block.
 */
package app.ui.adapter;

import android.view.View;

public final class EnableViewRunnable implements Runnable {
    public final View view;

    public final void run() {
        this.view.setEnabled(true);
    }

    public EnableViewRunnable(View view) {
        this.view = view;
    }
}
