/*
 * Starts the main screen's video looping as soon as it is prepared, then hides its placeholder 300
 * ms later through HidePlaceholderTask.
 */
package app.edit.callback;

import android.media.MediaPlayer;
import android.os.Handler;

import java.util.Objects;

import welmero.photoeditor.photoai.main.ui.activity.MainActivity;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final MainActivity activity;

    public VideoPreparedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        MainActivity mainActivity = this.activity;
        Objects.requireNonNull(mainActivity);
        mediaPlayer.setLooping(true);
        mediaPlayer.start();
        // new Handler() binds to the calling thread's looper, so the hide runs on that thread.
        new Handler().postDelayed(new HidePlaceholderTask(mainActivity), 300L);
    }
}
