/*
 * Opens PrivacyPolicyActivity when the privacy-policy text on ProFragment is tapped, using the
 * fragment's host activity as the Intent's context.
 */
package app.avatar.result;

import android.content.Intent;
import android.view.View;

import welmero.photoeditor.photoai.main.ui.activity.PrivacyPolicyActivity;

public final class PrivacyClickListener implements View.OnClickListener {
    public final ProFragment fragment;

    public PrivacyClickListener(ProFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void onClick(View view) {
        fragment.startActivity(new Intent(fragment.getActivity(), PrivacyPolicyActivity.class));
    }

}
