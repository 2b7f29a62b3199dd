/*
 * Inflates the licence downgraded layout and attaches one click listener to each of its two
 * buttons. Each listener is handed this dialog, so it can act on it and close it.
 */
package app.ui.dialog2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import app.ui.dialog.BaseDialogFragment;

import photo.enhancer.ai.avatar.removal.cutout.retouch.R;

/**
 * Tells that the Pro licence was downgraded: upgrade again opens the Pro screen, close dismisses.
 */
public class LicenseDialog extends BaseDialogFragment<FragmentActivity> {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_license_downgraded, container, false);
        // What each tap does is decided in these listener classes; this method only wires them to
        // the buttons.
        view.findViewById(R.id.btn_license_upgrade).setOnClickListener(new LicenseDowngradeClickListener(this));
        view.findViewById(R.id.btn_license_close).setOnClickListener(new DialogDismissClickListener(this));
        return view;
    }
}
