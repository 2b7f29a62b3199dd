/*
 * Click handler for the store-rating button of FeedbackDialog: it dismisses the dialog and opens
 * the store page for the host activity's package. It then shows a long toast asking the user to
 * rate there. The host activity must be a PCBaseActivity, since it is cast to one to read the
 * package name.
 */
package app.ui.dialog2;

import android.view.View;
import android.widget.Toast;

import app.ui.StoreNavigator;

import photo.enhancer.ai.avatar.removal.cutout.retouch.R;

import welmero.photoeditor.photoai.commons.ui.PCBaseActivity;

public final class RateOnStoreListener implements View.OnClickListener {
    public final FeedbackDialog dialog;

    public RateOnStoreListener(FeedbackDialog feedbackDialog) {
        this.dialog = feedbackDialog;
    }

    @Override  // android.view.View$OnClickListener
    public final void onClick(View view) {
        FeedbackDialog feedbackDialog = this.dialog;
        feedbackDialog.dismissAllowingStateLoss();
        StoreNavigator.openStorePage(feedbackDialog.getActivity(), ((PCBaseActivity)feedbackDialog.getActivity()).getPackageName(), null, null, null, true);
        Toast.makeText(feedbackDialog.getActivity(), R.string.text_ask_user_to_rate_on_play, Toast.LENGTH_LONG).show();
    }
}
