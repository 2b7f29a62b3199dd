/*
 * Sends a tapped main-screen function entry to the hosting activity through the adapter's
 * listener.
 */
package app.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.edit.callback.MainCallbackAdapter;
import app.model.ToolGuide;

public final class MainFunctionClickListener implements View.OnClickListener {
    public final MainFunctionAdapter.MainFunctionViewHolder holder;

    /**
     * Hands the tapped ToolGuide to the hosting activity's enterFunction.
     */
    public final void onClick(View it) {

        MainFunctionAdapter.MainFunctionViewHolder viewHolder = this.holder;

        MainFunctionAdapter adapter = viewHolder.adapter;

        MainFunctionAdapter.MainFunctionListener listener = adapter.listener;
        if (listener != null) {
            // The position is read only after a listener is known to exist. NO_POSITION means the
            // holder is not bound, so the tap is dropped instead of indexing items with -1.
            int position = viewHolder.getBindingAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // The listener is cast to MainCallbackAdapter below, so any other listener type throws
            // ClassCastException.
            ToolGuide t = adapter.items.get(position);// 获取了当前点击项的ToolGuide
            ((MainCallbackAdapter)listener).activity.enterFunction(t);
        }

    }

    public MainFunctionClickListener(MainFunctionAdapter.MainFunctionViewHolder holder) {
        this.holder = holder;
    }
}
