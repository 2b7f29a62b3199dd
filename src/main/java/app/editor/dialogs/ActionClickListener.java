/*
 * Passes a click on whichever view it is attached to straight into the presenter's onConfirm,
 * adding no logic of its own.
 */
package app.editor.dialogs;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    public final SubscribeSuccessFragment presenter;

    public ActionClickListener(SubscribeSuccessFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        presenter.onConfirm();
    }
}
