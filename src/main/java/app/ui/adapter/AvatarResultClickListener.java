/*
 * Opens the avatar result screen for a tapped history row. It records the row as the adapter's
 * selection. Then, through the listener's delegate fragment, it builds an AvatarResultFragment
 * from that draft's tags, shows it and sets navigation back to that fragment.
 */
package app.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.avatar.result.AvatarResultFragment;
import app.editor.dialogs.AvatarHistoryFragment;
import app.editor.dialogs.AvatarNavigationCallback;
import app.editor.dialogs.RetainListenerAdapter;

public final class AvatarResultClickListener implements View.OnClickListener {
    public final AvatarHistoryAdapter.AvatarHistoryViewHolder holder;

    public final void onClick(View it) {
        AvatarHistoryAdapter.AvatarHistoryViewHolder viewHolder = this.holder;
        AvatarHistoryAdapter adapter = viewHolder.adapter;
        // selectedPosition is written before the listener and NO_POSITION checks, so it can hold
        // NO_POSITION after a tap on an unbound holder.
        adapter.selectedPosition = viewHolder.getBindingAdapterPosition();

        AvatarHistoryAdapter.AvatarHistoryListener listener = adapter.listener;
        if (listener != null) {

            int position = adapter.selectedPosition;
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // The listener must be a RetainListenerAdapter or this cast throws ClassCastException.
            // Its delegate supplies the drafts list, indexed by the same position.
            AvatarHistoryFragment fragment = ((RetainListenerAdapter)listener).delegate;

            AvatarResultFragment resultFragment = AvatarResultFragment.newInstance(fragment.drafts.get(position).tags, true);
            resultFragment.showSafely(fragment.getActivity(), "AvatarResultFragment");
            resultFragment.listener = new AvatarNavigationCallback(fragment);

        }
    }

    public AvatarResultClickListener(AvatarHistoryAdapter.AvatarHistoryViewHolder holder) {
        this.holder = holder;
    }
}
