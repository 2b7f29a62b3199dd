/*
 * Scroll listener that flips the activity's scrollForward flag each time the list comes to rest.
 * For example, false becomes true after the first settle and false again after the second.
 */
package app.edit.callback;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import welmero.photoeditor.photoai.main.ui.activity.ProLicenseUpgradeActivity;

public class ProScrollListener extends RecyclerView.OnScrollListener {
    public final ProLicenseUpgradeActivity activity;

    public ProScrollListener(ProLicenseUpgradeActivity proLicenseUpgradeActivity) {
        activity = proLicenseUpgradeActivity;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        // Only the idle state counts, so dragging and settling do not toggle the flag.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            activity.scrollForward = !activity.scrollForward;
        }
    }
}
