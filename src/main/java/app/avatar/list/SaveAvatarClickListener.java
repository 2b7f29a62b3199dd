/*
 * Saves one avatar when its download icon is tapped. It takes the URL at the row's position, logs
 * the save with its source page, and hands the URL and position to the fragment behind the
 * ResultItemListener.
 */
package app.avatar.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;

import app.analytics.EasyTracker;
import app.avatar.result.ResultItemListener;
import app.util.ArgBuilder;

public final class SaveAvatarClickListener implements View.OnClickListener {
    public final ResultAdapter.ResultViewHolder holder;

    @Override
    public final void onClick(View view) {
        // Rows without a bound position are ignored. Only image rows carry this button, so a bound
        // position falls inside avatarUrls.
        if (this.holder.getBindingAdapterPosition() == RecyclerView.NO_POSITION) {
            return;
        }
        ResultAdapter.ResultAdapterListener listener = this.holder.getAdapter().listener;
        if (listener != null) {
            String url = this.holder.getAdapter().avatarUrls.get(this.holder.getBindingAdapterPosition());
            int position = this.holder.getBindingAdapterPosition();
            ResultItemListener resultItemListener = (ResultItemListener) listener;
            // saving is cleared before saveImage runs.
            resultItemListener.fragment.saving = false;
            EasyTracker tracker = EasyTracker.getInstance();
            HashMap map = ArgBuilder.createMap("SaveOrView", "Save");
            // resultPageOrHistory is sent under the ResultPageOrHistory key.
            map.put("ResultPageOrHistory", resultItemListener.fragment.resultPageOrHistory);
            tracker.trackEvent("CLK_SaveSingleAvatar", map);
            resultItemListener.fragment.saveImage(url, position);
        }

    }

    public SaveAvatarClickListener(ResultAdapter.ResultViewHolder holder) {
        this.holder = holder;
    }
}
