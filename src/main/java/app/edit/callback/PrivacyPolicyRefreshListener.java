/*
 * Shared swipe-to-refresh listener for the privacy policy screen. Its onRefresh reads the
 * activity's logger and takes no other action.
 */
package app.edit.callback;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.common.Logger;

import welmero.photoeditor.photoai.main.ui.activity.PrivacyPolicyActivity;

public final class PrivacyPolicyRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public static final PrivacyPolicyRefreshListener INSTANCE = new PrivacyPolicyRefreshListener();

    @Override
    public final void onRefresh() {
        Logger logger = PrivacyPolicyActivity.log;
    }
}
