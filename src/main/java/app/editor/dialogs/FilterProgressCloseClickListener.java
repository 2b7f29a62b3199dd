/*
 * Close button handler that dismisses FilterProgressDialog with a plain dismiss call and does
 * nothing else.
 */
package app.editor.dialogs;

import android.view.View;

public final class FilterProgressCloseClickListener implements View.OnClickListener {
    public final FilterProgressDialog filterProgressDialog;

    public FilterProgressCloseClickListener(FilterProgressDialog filterProgressDialog) {
        this.filterProgressDialog = filterProgressDialog;
    }

    @Override
    public final void onClick(View view) {
        this.filterProgressDialog.dismiss();
    }
}
