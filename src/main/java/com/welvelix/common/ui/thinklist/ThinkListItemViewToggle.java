package com.welvelix.common.ui.thinklist;

import android.content.Context;
import android.view.View;

/**
 * A row with a switch. A click on the row asks the listener whether the switch may change to the
 * new state; if so (or with no listener) it changes and the listener is told the new state.
 */
public class ThinkListItemViewToggle extends ThinkListItemView {
    public boolean toggled;
    public ToggleButtonClickListener toggleButtonClickListener;

    public ThinkListItemViewToggle(Context context, int itemId, String title, boolean toggled) {
        super(context, itemId);
        titleView.setText(title);
        toggleView.setVisibility(VISIBLE);
        setToggled(toggled);
    }

    public void setToggled(boolean toggled) {
        this.toggled = toggled;
        toggleView.setChecked(toggled);
    }

    public void setToggleButtonClickListener(ToggleButtonClickListener listener) {
        this.toggleButtonClickListener = listener;
    }

    @Override
    public void onClick(View view) {
        boolean target = !toggled;
        ToggleButtonClickListener listener = toggleButtonClickListener;
        if (listener != null && !listener.canToggle(this, getPosition(), itemId, target)) {
            return;
        }
        setToggled(target);
        if (listener != null) {
            listener.onToggleChanged(this, getPosition(), itemId, target);
        }
    }

    /**
     * Both calls receive the state the switch changes to.
     */
    public interface ToggleButtonClickListener {
        boolean canToggle(View view, int position, int id, boolean isToggled);

        void onToggleChanged(View view, int position, int id, boolean isToggled);
    }
}
