/*
 * When the back key is released on the waiting page's root view, finishes the whole host activity
 * rather than only dismissing the dialog.
 */
package app.avatar.result;

import android.view.KeyEvent;
import android.view.View;

import app.ui.dialog.BaseDialogFragment;

public final class WaitingKeyListener implements View.OnKeyListener
{
    public final TaskWaitingFragment fragment;

    public WaitingKeyListener(TaskWaitingFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event)
    {
        BaseDialogFragment<?> dialogFragment = this.fragment;
        // Acts only on the release of back; the press and all other keys return false and pass on.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP)
        {
            dialogFragment.finishActivity();
            return true;
        }
        return false;
    }
}
