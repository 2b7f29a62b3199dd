/*
 * Shows the first-launch screen: it preloads images on a background thread, plays a bundled intro
 * video, and wires the start button and the privacy-policy link to their listeners. The video is
 * paused in onStop and suspended in onDestroy.
 */
package welmero.photoeditor.photoai.main.ui.activity;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.widget.VideoView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatTextView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.edit.callback.FirstStartPreparedListener;
import app.edit.callback.PolicyStartClickListener;
import app.edit.callback.FirstStartPrivacyClickListener;
import app.edit.callback.ImagePreloadRunnable;

import app.util.ScreenUtils2;

import photo.enhancer.ai.avatar.removal.cutout.retouch.R;

import welmero.photoeditor.photoai.commons.ui.PCBaseActivity;

public class FirstStartActivity extends PCBaseActivity {
    public static final int DEFAULT_FLAG = 0;
    public VideoView videoView;

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_first_start);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayShowTitleEnabled(false);
        }
        // One-shot executor: shutdown lets ImagePreloadRunnable finish, then the thread ends, so
        // loading never blocks onCreate.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new ImagePreloadRunnable(this));
        executor.shutdown();
        this.videoView = (VideoView) findViewById(R.id.video_view);
        // Builds an android.resource URI from the package name and the raw resource id, so the
        // video plays straight from the APK.
        this.videoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.first_start_video));
        if (Build.VERSION.SDK_INT >= 26) {
            // AUDIOFOCUS_NONE (0) stops playback from taking audio focus from other apps; this
            // setter exists only from API 26.
            this.videoView.setAudioFocusRequest(0);
        }
        this.videoView.setOnPreparedListener(FirstStartPreparedListener.instance);
        ((AppCompatTextView) findViewById(R.id.tv_bottom)).setOnClickListener(new PolicyStartClickListener(this));
        ((AppCompatTextView) findViewById(R.id.tv_privacy_policy)).setOnClickListener(new FirstStartPrivacyClickListener(this));
        ScreenUtils2.setupWindow(this);
    }

    @Override
    public void onDestroy() {
        VideoView videoView = this.videoView;
        if (videoView != null) {
            // suspend frees the player's resources; the null check covers destruction before
            // onCreate assigned the view.
            videoView.suspend();
        }
        super.onDestroy();
    }

    @Override
    public void onStop() {
        VideoView videoView = this.videoView;
        if (videoView != null) {
            // Pausing in onStop keeps the video from playing while the screen is hidden.
            videoView.pause();
        }
        super.onStop();
    }
}
