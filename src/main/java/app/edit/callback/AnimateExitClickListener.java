package app.edit.callback;

import android.view.View;

import welmero.photoeditor.photoai.main.ui.activity.EditAnimateActivity;

/**
 * Closes the animate screen and records the exit click.
 */
public final class AnimateExitClickListener implements View.OnClickListener {

    public final EditAnimateActivity animateActivity;

    public AnimateExitClickListener(EditAnimateActivity activity) {
        this.animateActivity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.animateActivity.finish();
        // The event is recorded after finish(), which only schedules the close, so this line still
        // runs.
        d.p.a.z.c_2.b().c("CLK_ExitAnimate", null);
    }
}
