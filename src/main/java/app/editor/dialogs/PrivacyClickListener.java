/*
 * Opens PrivacyPolicyActivity when the view it is set on is clicked. The intent is built from the
 * fragment's host activity and launched through the fragment itself.
 */
package app.editor.dialogs;

import android.content.Intent;
import android.view.View;

import welmero.photoeditor.photoai.main.ui.activity.PrivacyPolicyActivity;

public final class PrivacyClickListener implements View.OnClickListener {
    public final SaveProDialogFragment fragment;

    @Override
    public final void onClick(View view) {
        SaveProDialogFragment fragment = this.fragment;
        fragment.startActivity(new Intent(fragment.getActivity(), PrivacyPolicyActivity.class));
    }

    public PrivacyClickListener(SaveProDialogFragment fragment) {
        this.fragment = fragment;
    }
}
