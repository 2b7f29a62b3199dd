/*
 * Shared prepared-listener that turns on looping and starts playback once the player is ready,
 * since start is only valid after preparation.
 */
package app.edit.callback;

import android.media.MediaPlayer;

import welmero.photoeditor.photoai.main.ui.activity.FirstStartActivity;

public final class FirstStartPreparedListener implements MediaPlayer.OnPreparedListener {
	public static final FirstStartPreparedListener instance = new FirstStartPreparedListener();

	@Override
	public final void onPrepared(MediaPlayer mediaPlayer) {
		int state = FirstStartActivity.DEFAULT_FLAG;
		mediaPlayer.setLooping(true);
		mediaPlayer.start();
	}
}
