/*
 * Closes the waiting page without touching PrefStore, unlike ClearClickListener, which resets the
 * task state first.
 */
package app.avatar.result;

import android.view.View;

public final class ConfirmClickListener implements View.OnClickListener {
    public final TaskWaitingFragment fragment;

    public ConfirmClickListener(TaskWaitingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.closePage();
    }
}
