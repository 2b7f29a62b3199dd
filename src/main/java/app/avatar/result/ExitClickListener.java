package app.avatar.result;

import android.view.View;

import app.analytics.EasyTracker;

import java.util.HashMap;

/**
 * Same exit rule as the back key: close directly in history mode, otherwise ask first.
 * The exit is tracked in both cases.
 */
public final class ExitClickListener implements View.OnClickListener
{
    public final AvatarResultFragment dialog;

    public ExitClickListener(AvatarResultFragment dialog)
    {
        this.dialog = dialog;
    }

    @Override public final void onClick(View view)
    {
        AvatarResultFragment dialog = this.dialog;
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
    }
}
