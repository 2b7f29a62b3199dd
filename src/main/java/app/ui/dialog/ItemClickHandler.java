/*
 * Bridges a ListView row click in an AlertBuilder dialog to the builder's itemClickListener. It
 * passes the clicked position as the which argument and then dismisses the dialog; with no
 * listener set, the click does nothing and the dialog stays open.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

public class ItemClickHandler implements AdapterView.OnItemClickListener {
    public final BaseDialogFragment.AlertBuilder builder;
    public final Dialog dialog;

    public ItemClickHandler(BaseDialogFragment.AlertBuilder builder, Dialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        DialogInterface.OnClickListener listener = this.builder.itemClickListener;
        if (listener != null) {
            listener.onClick(this.dialog, position);
            this.dialog.dismiss();
        }
    }
}
