/*
 * Click listener that opens PrivacyPolicyActivity, starting it from the ProRetainDialogFragment it
 * was built with and using that fragment's activity as the intent context.
 */
package app.editor.dialogs;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.Objects;

import welmero.photoeditor.photoai.main.ui.activity.PrivacyPolicyActivity;

public final class PrivacyPolicyClickListener implements View.OnClickListener {
    public final ProRetainDialogFragment fragment;

    public PrivacyPolicyClickListener(ProRetainDialogFragment proRetainDialogFragment) {
        this.fragment = proRetainDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        Fragment proRetainDialogFragment = this.fragment;
        Objects.requireNonNull(proRetainDialogFragment);
        proRetainDialogFragment.startActivity(new Intent(proRetainDialogFragment.getActivity(), PrivacyPolicyActivity.class));
    }
}
