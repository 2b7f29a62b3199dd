/*
 * A dialog button listener that, for any button it is attached to, calls onContinue on the
 * RewardDialogBase it was built with.
 */
package app.ads.dialog;

import android.content.DialogInterface;

public final class ContinueClickListener implements DialogInterface.OnClickListener {
    public final RewardedAdHelper.RewardDialogBase host;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.host.onContinue();
    }

    public ContinueClickListener(RewardedAdHelper.RewardDialogBase host) {
        this.host = host;
    }
}
