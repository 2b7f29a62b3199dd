/*
 * A single shared, stateless listener that turns on looping and starts any media player once it is
 * prepared.
 */
package app.ui.dialog2;

import android.media.MediaPlayer;

public final class LoopPlayListener implements MediaPlayer.OnPreparedListener {
  public static final LoopPlayListener INSTANCE = new LoopPlayListener();

  @Override
  public void onPrepared(MediaPlayer mp) {
    mp.setLooping(true);
    mp.start();
  }
}
