/*
 * Handles the create-new-avatar button on the result dialog: when a listener is set, it tracks the
 * click with the page source, calls onConfirm and then dismisses the dialog.
 */
package app.avatar.result;

import android.view.View;

import app.analytics.EasyTracker;

import java.util.HashMap;

public final class NewAvatarClickListener implements View.OnClickListener
{
    public final AvatarResultFragment dialog;

    public NewAvatarClickListener(AvatarResultFragment dialog)
    {
        this.dialog = dialog;
    }

    @Override public final void onClick(View view)
    {
        AvatarResultFragment dialog = this.dialog;
        // With no listener, the click is ignored entirely, including the tracking.
        if (dialog.listener != null)
        {
            HashMap<String, Object> params = new HashMap<>();
            params.put("ResultPageOrHistory", dialog.resultPageOrHistory);
            EasyTracker.getInstance().trackEvent("CLK_CreateNewAvatar", params);
            dialog.listener.onConfirm();
            dialog.dismiss();
        }
    }
}
