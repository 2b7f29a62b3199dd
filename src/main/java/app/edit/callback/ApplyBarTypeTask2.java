/*
 * Defers a bar-type change: when run, it passes the captured bar type to onEditBarChanged on the
 * activity held by the callback adapter, so the change happens on whatever thread runs the task.
 */
package app.edit.callback;

import welmero.photoeditor.photoai.main.ui.activity.EditBaseActivity;
import welmero.photoeditor.photoai.main.ui.toolbar.EditBarType;

public final class ApplyBarTypeTask2 implements Runnable {
    public final EditBaseActivity.EditCallbackImpl adapter;
    public final EditBarType barType;
    public ApplyBarTypeTask2(EditBaseActivity.EditCallbackImpl adapter, EditBarType barType) {
        this.adapter = adapter;
        this.barType = barType;
    }

    @Override
    public final void run() {
        EditBaseActivity.EditCallbackImpl adapter = this.adapter;
        EditBarType barType = this.barType;

        adapter.activity.onEditBarChanged(barType);
    }
}
