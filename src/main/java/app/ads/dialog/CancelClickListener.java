/*
 * A dialog button listener that, for any button it is attached to, calls onCancel on the
 * RewardDialogBase it was built with.
 */
package app.ads.dialog;

import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener {
    public final RewardedAdHelper.RewardDialogBase host;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.host.onCancel();
    }

    public CancelClickListener(RewardedAdHelper.RewardDialogBase host) {
        this.host = host;
    }
}
