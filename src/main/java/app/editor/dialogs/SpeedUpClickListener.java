/*
 * Opens the pro promotion screen from the progress dialog's activity when the speed-up view is
 * clicked, passing the "pro_speed_up" string.
 */
package app.editor.dialogs;

import android.view.View;

import welmero.photoeditor.photoai.main.pro.promotion.activity.ProPromotionActivity;

public final class SpeedUpClickListener implements View.OnClickListener {
    public final EditProgressDialog2 presenter;

    public SpeedUpClickListener(EditProgressDialog2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onClick(View v) {
        ProPromotionActivity.launch(presenter.getActivity(), "pro_speed_up");
    }
}
