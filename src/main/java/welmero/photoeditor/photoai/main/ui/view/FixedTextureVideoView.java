package welmero.photoeditor.photoai.main.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * Video view of the main screen's banner.
 */
public class FixedTextureVideoView extends VideoView {

    public FixedTextureVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Stops the video and frees its player.
     */
    public void release(boolean clearTargetState) {
        stopPlayback();
    }
}
