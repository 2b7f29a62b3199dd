/*
 * Forwards a click to the owning SubscribeSuccessFragment's onConfirm. Which view was clicked is
 * ignored, so the confirm step can be attached as a plain click listener.
 */
package app.editor.dialogs;

import android.view.View;

public final class ContinueClickListener implements View.OnClickListener {
    public final SubscribeSuccessFragment fragment;

    @Override
    public final void onClick(View view) {
        fragment.onConfirm();
    }

    public ContinueClickListener(SubscribeSuccessFragment fragment) {
        this.fragment = fragment;
    }
}
