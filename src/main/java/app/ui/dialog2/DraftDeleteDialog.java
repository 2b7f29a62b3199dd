/*
 * Shows the delete prompt with the selected count formatted into its title, and hands the delete
 * and cancel taps to listener classes that each receive this dialog.
 */
package app.ui.dialog2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.dialog.BaseDialogFragment;

import photo.enhancer.ai.avatar.removal.cutout.retouch.R;

import welmero.photoeditor.photoai.main.ui.activity.HistoryListActivity;

/**
 * Asks before the selected drafts are deleted; the argument "select_delete_image_count" is how
 * many. Delete hands over to the listener, cancel only closes.
 */
public class DraftDeleteDialog extends BaseDialogFragment<HistoryListActivity> {
    public DraftDeleteListener listener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_draft_delete, container, false);
        // With no arguments, or with a bundle that lacks the key, getInt gives 0, so the message
        // still formats, with a count of zero.
        int count = getArguments() != null ? getArguments().getInt("select_delete_image_count") : 0;
        ((TextView) view.findViewById(R.id.tv_title)).setText(getString(R.string.draft_delete_message, count));
        // Each button's listener receives this dialog, so it can reach the listener field and
        // dismiss the dialog.
        view.findViewById(R.id.tv_delete).setOnClickListener(new DeleteDraftListener(this));
        view.findViewById(R.id.tv_cancel).setOnClickListener(new DismissListener(this));
        return view;
    }

    public interface DraftDeleteListener {
    }
}
