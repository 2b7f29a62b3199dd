/*
 * Handles taps on the history type tabs. A tap on an unbound holder, or on the tab already
 * selected, does nothing. Otherwise the adapter's selection moves and CLK_ChangeHistoryType is
 * logged with the chosen type. The host activity then shows the matching list and the tab rows are
 * redrawn.
 */
package app.ui.adapter;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Objects;

import app.analytics.EasyTracker;
import app.edit.callback.HistoryCallback;
import app.editor.dialogs.AvatarHistoryFragment;
import app.util.ArgBuilder;

import photo.enhancer.ai.avatar.removal.cutout.retouch.R;

import welmero.photoeditor.photoai.main.ui.activity.HistoryListActivity;

/**
 * Switches between the draft history and the AI avatar history.
 */
public final class HistoryTypeClickListener implements View.OnClickListener {
    public final DraftTypeAdapter.DraftTypeViewHolder holder;

    public final void onClick(View it) {

        DraftTypeAdapter.DraftTypeViewHolder viewHolder = this.holder;
        if (viewHolder.getBindingAdapterPosition() == RecyclerView.NO_POSITION) {
            return;
        }

        if (viewHolder.adapter.selectedPosition != viewHolder.getBindingAdapterPosition()) {

            viewHolder.adapter.selectedPosition = viewHolder.getBindingAdapterPosition();

            DraftTypeAdapter adapter = viewHolder.adapter;

            DraftTypeAdapter.DraftTypeListener listener = adapter.listener;
            if (listener != null) {

                // The listener must be a HistoryCallback, whose activity hosts both lists.
                // requireNonNull throws if that activity is null.
                int type = adapter.items.get(adapter.selectedPosition).type;
                HistoryListActivity activity = ((HistoryCallback)listener).activity;
                Objects.requireNonNull(activity);

                // Type 1 rebuilds the draft list through initDraftFragment. Any other type adds a
                // new AvatarHistoryFragment, with an empty argument Bundle, into fl_container.
                // This happens only when that container exists in the activity's layout.
                if (type == 1) {

                    EasyTracker tracker = EasyTracker.getInstance();
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("HistoryType", "History");
                    tracker.trackEvent("CLK_ChangeHistoryType", params);
                    activity.initDraftFragment();

                } else {

                    ArgBuilder.trackEventWithParam("HistoryType", "AIAvatar", EasyTracker.getInstance(), "CLK_ChangeHistoryType");
                    Fragment fragment;

                    if (activity.findViewById(R.id.fl_container) != null) {
                        Bundle data = new Bundle();
                        fragment = new AvatarHistoryFragment();
                        fragment.setArguments(data);

                        activity.getSupportFragmentManager().beginTransaction().add(R.id.fl_container, fragment).commit();
                    }
                }


            }

            // This runs even without a listener, so the rows always rebind against the new
            // selectedPosition.
            viewHolder.adapter.notifyDataSetChanged();
        }
    }

    public HistoryTypeClickListener(DraftTypeAdapter.DraftTypeViewHolder holder) {
        this.holder = holder;
    }
}
