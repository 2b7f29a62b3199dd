/*
 * Hides the main screen's video placeholder when run, using GONE so the view also stops taking
 * layout space. VideoPreparedListener schedules it 300 ms after playback starts.
 */
package app.edit.callback;

import android.view.View;

import photo.enhancer.ai.avatar.removal.cutout.retouch.R;

import welmero.photoeditor.photoai.main.ui.activity.MainActivity;

public final class HidePlaceholderTask implements Runnable {
    public final MainActivity activity;

    public HidePlaceholderTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.findViewById(R.id.video_placeholder)
                .setVisibility(View.GONE);
    }
}
