/*
 * Inflates the loading layout and connects its close button to a listener that holds this
 * fragment.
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
 * Loading panel with a spinner; its close button takes it down.
 */
public class LoadingFragment extends BaseDialogFragment<FragmentActivity> {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_loading, container, false);
        view.findViewById(R.id.iv_close).setOnClickListener(new ClosePanelClickListener(this));
        return view;
    }

    /**
     * Public so that code outside, such as that listener, can take the panel down. getActivity()
     * gives null once the fragment is detached, and that null then reaches dismissSafely.
     */
    public void closePanel() {
        dismissSafely(getActivity());
    }
}
