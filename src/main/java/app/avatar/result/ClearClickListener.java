/*
 * Clears the stored current task id and the avatar-running value in PrefStore, then closes the
 * waiting page.
 */
package app.avatar.result;

import android.view.View;

import app.storage.prefs.PrefStore;

public final class ClearClickListener implements View.OnClickListener {
    public final TaskWaitingFragment fragment;

    public ClearClickListener(TaskWaitingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Both writes use the fragment's context and happen before closePage is called.
        PrefStore.setCurrentTaskId(fragment.getContext(), null);
        PrefStore.setAvatarIsRunning(fragment.getContext(), "");
        fragment.closePage();
    }
}
