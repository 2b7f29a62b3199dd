/*
 * Toggles the preview's sound on each tap, using the volume button's selected state as the on/off
 * flag, setting full or zero volume to match and logging which way it went.
 */
package app.editor.dialogs;

import android.view.View;

import app.analytics.EasyTracker;

public final class VoiceToggleClickListener implements View.OnClickListener {
    public final VideoPreviewFragment holder;

    public VoiceToggleClickListener(VideoPreviewFragment holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // Before the player is prepared, a tap changes nothing, not even the button's selected
        // state.
        if (holder.mediaPlayer != null) {
            holder.volumeButton.setSelected(!holder.volumeButton.isSelected());
            if (holder.volumeButton.isSelected()) {
                holder.mediaPlayer.setVolume(1, 1);
                EasyTracker.getInstance().trackEvent("CLK_SelectVoiceOnAnimate", null);
            } else {
                holder.mediaPlayer.setVolume(0, 0);
                EasyTracker.getInstance().trackEvent("CLK_SelectVoiceOffAnimate", null);
            }
        }
    }
}
