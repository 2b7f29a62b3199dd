/*
 * Back-key handler for the result dialog, with the same exit rule as ExitClickListener: history
 * mode dismisses at once, any other mode opens the exit confirmation, and the exit is tracked
 * either way.
 */
package app.avatar.result;

import android.view.KeyEvent;
import android.view.View;

import app.analytics.EasyTracker;

import java.util.HashMap;

public final class ResultBackKeyListener implements View.OnKeyListener
{
    public final AvatarResultFragment dialog;

    public ResultBackKeyListener(AvatarResultFragment dialog)
    {
        this.dialog = dialog;
    }

    @Override public final boolean onKey(View view, int i, KeyEvent keyEvent)
    {
        AvatarResultFragment dialog = this.dialog;
        // Only the back key's release acts and returns true; the press and all other keys return
        // false, so they reach other handlers.
        if (i == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP)
        {
            if (dialog.isHistory)
            {
                dialog.dismiss();
            } else
            {
                dialog.showExitDialog();
            }
            HashMap<String, Object> params = new HashMap<>();
            params.put("ResultPageOrHistory", dialog.resultPageOrHistory);
            EasyTracker.getInstance().trackEvent("CLK_ExitAvatar", params);
            return true;
        }
        return false;
    }
}
