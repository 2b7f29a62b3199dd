/*
 * Prepares the animation save result screen while the host activity is still alive. It shows the
 * progress bar, loads the cover bitmap with rounded corners into the preview image, points the
 * video view at the fragment's file URI and logs that URI. The rest of playback setup is in
 * VideoPreparedListener, which receives the container.
 */
package app.editor.dialogs;

import android.app.Activity;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import app.common.Logger;
import app.util.ArgBuilder;
import app.util.ScreenUtils2;

/**
 * VideoSetupTask.java - Setups images and play video preview
 *
 */
public final class VideoSetupTask implements Runnable {

    public final AnimateSaveResultFragment holder;
    public final Bitmap coverBitmap;
    public final RelativeLayout container;

    public VideoSetupTask(AnimateSaveResultFragment holder, Bitmap coverBitmap, RelativeLayout container) {
        this.holder = holder;
        this.coverBitmap = coverBitmap;
        this.container = container;
    }

    @Override
    public final void run() {
        AnimateSaveResultFragment holder = this.holder;
        Bitmap coverBitmap = this.coverBitmap;
        RelativeLayout container = this.container;
        Activity activity = holder.getActivity();
        // All view and Glide work is skipped when the activity is gone, finishing or destroyed, so
        // nothing is loaded into a screen that is closing.
        if (!(activity == null || activity.isFinishing() || activity.isDestroyed())) {
            holder.progressBar.setVisibility(View.VISIBLE);
            Glide.with(holder.context).load(coverBitmap)
                    .transform(new RoundedCorners(ScreenUtils2.dpToPx(10.0F))).into(holder.previewImage);
            holder.videoView.setVideoURI(Uri.parse(holder.fileUri));
            Logger logger = AnimateSaveResultFragment.LOG;
            ArgBuilder.appendAndLog(ArgBuilder.builder("uri is "), holder.fileUri, logger);
            // VideoView.setAudioFocusRequest exists only from API 26. Transient may-duck focus
            // lets other audio keep playing at a lower volume.
            if (Build.VERSION.SDK_INT >= 26) {
                holder.videoView.setAudioFocusRequest(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK);
            }
            VideoView videoView = holder.videoView;
            // Called when the media file is ready for playback.
            videoView.setOnPreparedListener(new VideoPreparedListener(holder, container));
        }
    }
}
