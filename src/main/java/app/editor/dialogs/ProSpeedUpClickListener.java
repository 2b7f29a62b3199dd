/*
 * Speed-up button of EditProgressDialog: opens ProPromotionActivity with the string pro_speed_up.
 * EditProgressDialog.onResume hides the row once the license check passes.
 */
package app.editor.dialogs;

import android.view.View;

import welmero.photoeditor.photoai.main.pro.promotion.activity.ProPromotionActivity;

public final class ProSpeedUpClickListener implements View.OnClickListener {
    public final EditProgressDialog editProgressDialog;

    public ProSpeedUpClickListener(EditProgressDialog editProgressDialog) {
        this.editProgressDialog = editProgressDialog;
    }

    @Override
    public final void onClick(View view) {
        ProPromotionActivity.launch(this.editProgressDialog.getActivity(), "pro_speed_up");
    }
}
