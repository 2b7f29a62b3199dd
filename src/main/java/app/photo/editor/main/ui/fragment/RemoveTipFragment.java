package app.photo.editor.main.ui.fragment;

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
 * Tip shown over the remove screen after the first painted stroke: it tells to tap Remove. Its
 * button closes it.
 */
public class RemoveTipFragment extends BaseDialogFragment<FragmentActivity> {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_remove_tip, container, false);
        view.findViewById(R.id.tv_got_it).setOnClickListener(v -> dismissAllowingStateLoss());
        return view;
    }
}
