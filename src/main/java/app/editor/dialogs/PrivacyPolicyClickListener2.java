/*
 * Tap handler that opens PrivacyPolicyActivity from the upgrade dialog's activity.
 */
package app.editor.dialogs;

import android.content.Intent;
import android.view.View;

import java.util.Objects;

import welmero.photoeditor.photoai.main.ui.activity.PrivacyPolicyActivity;

public final class PrivacyPolicyClickListener2 implements View.OnClickListener {
    public final ProLicenseUpgradeDialog fragment;

    public PrivacyPolicyClickListener2(ProLicenseUpgradeDialog proLicenseUpgradeDialog) {
        this.fragment = proLicenseUpgradeDialog;
    }

    @Override
    public final void onClick(View view) {
        // A null fragment fails here with a NullPointerException, before any use of the fragment.
        Objects.requireNonNull(this.fragment);
        this.fragment.startActivity(new Intent(this.fragment.getActivity(), PrivacyPolicyActivity.class));
    }
}
