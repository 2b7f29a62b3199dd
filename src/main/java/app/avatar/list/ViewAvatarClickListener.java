/*
 * Opens a full-screen preview when an avatar row is tapped. It builds the ResultPreviewFragment
 * arguments from the AvatarResultFragment's URL list, saved-path list and source page plus the
 * tapped position. It shows the preview on the fragment's activity, then logs the view with its
 * source page.
 */
package app.avatar.list;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.analytics.EasyTracker;
import app.avatar.result.AvatarResultFragment;
import app.avatar.result.ResultItemListener;
import app.avatar.result.ResultPreviewFragment;

public final class ViewAvatarClickListener implements View.OnClickListener {
    public final ResultAdapter.ResultViewHolder holder;

    @Override
    public final void onClick(View view) {
        // Rows without a bound position are ignored.
        if (this.holder.getBindingAdapterPosition() == RecyclerView.NO_POSITION) {
            return;
        }
        ResultAdapter.ResultAdapterListener listener = this.holder.getAdapter().listener;
        if (listener != null) {
            this.holder.getAdapter().avatarUrls.get(this.holder.getBindingAdapterPosition());
            int position = this.holder.getBindingAdapterPosition();
            ResultItemListener resultItemListener = (ResultItemListener) listener;
            AvatarResultFragment fragment = resultItemListener.fragment;
            // These lists come from the fragment, not the adapter. The casts below require both to
            // be ArrayList instances; otherwise a ClassCastException is thrown.
            List<String> avatarUrls = fragment.urls;
            List<String> savePaths = fragment.savedUrls;
            String pageFrom = fragment.resultPageOrHistory;
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("avatar_url_list", (ArrayList) avatarUrls);
            bundle.putStringArrayList("save_path_list", (ArrayList) savePaths);
            // The adapter position is passed as the starting index, so the fragment's urls are
            // expected in the same order as the adapter's avatarUrls.
            bundle.putInt("current_position", position);
            bundle.putString("fragment_from", pageFrom);
            ResultPreviewFragment previewFragment = new ResultPreviewFragment();
            previewFragment.setArguments(bundle);
            previewFragment.showSafely(fragment.getActivity(), "AvatarPreviewFragment");
            EasyTracker tracker = EasyTracker.getInstance();
            HashMap<String, Object> map = new HashMap<>();
            map.put("ResultPageOrHistory", resultItemListener.fragment.resultPageOrHistory);
            tracker.trackEvent("CLK_ViewAvatar", map);
        }

    }

    public ViewAvatarClickListener(ResultAdapter.ResultViewHolder holder) {
        this.holder = holder;
    }
}
