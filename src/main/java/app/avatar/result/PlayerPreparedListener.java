/*
 * A single shared, stateless listener that turns looping on and starts each media player as soon
 * as it finishes preparing.
 */
package app.avatar.result;

import android.media.MediaPlayer;

public final class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {
    public static final PlayerPreparedListener INSTANCE = new PlayerPreparedListener();

    @Override
    public final void onPrepared(MediaPlayer player) {
        int playerState = AvatarPagerFragment.PLAYER_STATE;
        player.setLooping(true);
        player.start();
    }
}
