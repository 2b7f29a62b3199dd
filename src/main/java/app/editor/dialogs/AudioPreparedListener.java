/*
 * When the player is prepared, stores it on the preview fragment, loops and starts it with sound
 * on, then posts HideViewsTask for that fragment after 500 ms.
 */
package app.editor.dialogs;

import android.media.MediaPlayer;
import android.os.Handler;

public final class AudioPreparedListener implements MediaPlayer.OnPreparedListener {
    public final VideoPreviewFragment holder;

    public AudioPreparedListener(VideoPreviewFragment holder) {
        this.holder = holder;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        holder.mediaPlayer = mediaPlayer;
        holder.mediaPlayer.setLooping(true);
        holder.mediaPlayer.start();
        // A selected button means sound on; VoiceToggleClickListener later flips this state and
        // sets the volume to match.
        holder.volumeButton.setSelected(true);

        if (holder.volumeButton.isSelected()) {
            holder.mediaPlayer.setVolume(1, 1);
        } else {
            holder.mediaPlayer.setVolume(0, 0);
        }

        new Handler().postDelayed(new HideViewsTask(holder), 500);
    }
}
