/*
 * Handles a tap on a gender row. It records the tapped IntPair in the GenderSelectFragment reached
 * through the adapter's listener and logs it. When the fragment has a callback, it also stores the
 * choice on the AiAvatarActivity and opens StyleSelectFragment for that gender. The row highlight
 * moves to the tapped position even when no listener is set.
 */
package app.avatar.list;

import android.os.Bundle;
import android.view.View;

import java.util.HashMap;
import java.util.Objects;

import app.analytics.EasyTracker;
import app.common.Logger;
import app.avatar.result.GenderSelectFragment;
import app.avatar.result.GenderItemListener;
import app.avatar.result.StyleSelectFragment;
import app.model.IntPair;
import app.util.ArgBuilder;

import app.ui.avatar.listener.AvatarStyleSelectCallback;
import app.ui.avatar.listener.AvatarGenderCallback;
import welmero.photoeditor.photoai.main.ui.avatar.activity.AiAvatarActivity;

public final class GenderClickListener implements View.OnClickListener {
    public final GenderAdapter.GenderViewHolder holder;

    @Override
    public final void onClick(View view) {
        int position = this.holder.getBindingAdapterPosition();
        // NO_POSITION is -1, so this skips rows that are not currently bound.
        if (position >= 0) {
            GenderAdapter.GenderAdapterListener listener = this.holder.getAdapter().listener;
            if (listener != null) {
                IntPair ip = this.holder.getAdapter().genders.get(position);
                GenderSelectFragment fragment = ((GenderItemListener) listener).fragment;
                fragment.selectedGender = ip;

                EasyTracker tracker = EasyTracker.getInstance();
                HashMap<String, Object> map = new HashMap<>();
                // The value is logged under the key gander, spelled as written here.
                map.put("gander", fragment.selectedGender.width);
                tracker.trackEvent("ACT_SelectGender", map);

                GenderSelectFragment.GenderCallback callback = fragment.callback;
                if (callback != null) {
                    IntPair selectedGender = fragment.selectedGender;
                    AiAvatarActivity activity = ((AvatarGenderCallback) callback).activity;
                    Objects.requireNonNull(activity);
                    // avatarType holds the width as text, e.g. a width of 2 gives the string 2.
                    activity.avatarType = String.valueOf(selectedGender.width);
                    Logger logger = AiAvatarActivity.log;
                    ArgBuilder.appendAndLog(ArgBuilder.builder("Selected gender is "), activity.avatarType, logger);
                    // The style screen receives the same width under selected_gender, and its
                    // listener is attached right after showSafely returns.
                    Bundle bundle = ArgBuilder.bundleOf("selected_gender", selectedGender.width);
                    StyleSelectFragment styleFragment = new StyleSelectFragment();
                    styleFragment.setArguments(bundle);
                    styleFragment.showSafely(activity, "SelectedStyleFragment");
                    styleFragment.listener = new AvatarStyleSelectCallback(activity);
                }
            }

            // A full redraw unmarks the previously marked row and marks the new one.
            this.holder.getAdapter().selectedIndex = position;
            this.holder.getAdapter().notifyDataSetChanged();
        }

    }

    public GenderClickListener(GenderAdapter.GenderViewHolder holder) {
        this.holder = holder;
    }
}
