/*
 * A VideoView that clips its drawing to a rounded rectangle and, on its first size change, shrinks
 * itself to fit the video within that size and centres itself with margins. setVideoPath reads the
 * video's width, height and rotation from metadata before passing the path on, so it must run
 * before the first layout for the fitting to apply. fitVideoRect computes the fitted size,
 * onSizeChanged applies it through LinearLayout params, and dispatchDraw clips using the size
 * recorded in onMeasure.
 */
package welmero.photoeditor.photoai.main.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.media.MediaMetadataRetriever;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.VideoView;

import welmero.photoeditor.photoai.R;

public class RoundVideoView extends VideoView {

    public int measuredHeight; //高度
    public int measuredWidth; //宽度

    public int videoWidth = 0; //视频宽度
    public int videoHeight = 0; //视频高度
    public int videoRotation = 0; //视频旋转角度

    public int viewWidth = 0; //控件宽度
    public int viewHeight = 0; //控件高度

    public Path clipPath;
    public int cornerRadius;

    public RoundVideoView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.RoundVideoView, 0, 0);
        cornerRadius = typedArray.getDimensionPixelSize(0, 17);
        typedArray.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Size comes from the measure specs, with the current size as the default and no regard to
        // the video's aspect; a fresh clip path is made for dispatchDraw.
        measuredWidth = getDefaultSize(getWidth(), widthMeasureSpec);
        measuredHeight = getDefaultSize(getHeight(), heightMeasureSpec);
        setMeasuredDimension(measuredWidth, measuredHeight);
        clipPath = new Path();
    }

    /**
     * Returns the video size scaled down to fit the surface, placed at origin 0,0; a video that
     * already fits keeps its own size and is never enlarged. A 1920x1080 video in a 1080x1920
     * surface is only too wide, so it becomes 1080x607.
     */
    public final Rect fitVideoRect(int vWidth, int vHeight, int surfaceWidth, int surfaceHeight) {
        float elementWidth = 0;
        float elementHeight = 0;

        if (vWidth <= surfaceWidth && vHeight <= surfaceHeight) {
            elementHeight = vHeight;
            elementWidth = vWidth;
        }

        if (vWidth > surfaceWidth && vHeight <= surfaceHeight) {
            elementWidth = surfaceWidth;
            elementHeight = (float) vHeight / vWidth * elementWidth;
        }

        if (vHeight > surfaceHeight && vWidth <= surfaceWidth) {
            elementHeight = surfaceHeight;
            elementWidth = (float) vWidth / vHeight * elementHeight;
        }

        // When both sides are too large, it scales to the surface width and recurses: 2000x4000
        // into 1000x1500 becomes 1000x2000, which is then only too tall and ends at 750x1500.
        if (vHeight > surfaceHeight && vWidth > surfaceWidth) {
            // 先按宽度缩放，再重新计算
            float scaledWidth = surfaceWidth;
            return fitVideoRect((int) scaledWidth, (int) (vHeight * scaledWidth / vWidth), surfaceWidth, surfaceHeight);
        }
        Rect rect = new Rect();
        rect.right = (int) elementWidth;
        rect.bottom = (int) elementHeight;
        return rect;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Entered while the recorded view size is unset. Width and height are stored before the
        // video check, so once both are positive, later size changes skip this block, including
        // the change caused by the new layout params below.
        if (viewHeight <= 0 || viewWidth <= 0) {
            viewHeight = h;
            viewWidth = w;
            int vw = getVideoWidth();
            int vh = getVideoHeight();

            if (vw <= 0 || vh <= 0) {
                return;
            }

            Rect videoSize = fitVideoRect(vw, vh, viewWidth, viewHeight);
            float elementWidth = videoSize.width();
            float elementHeight = videoSize.height();

            // The parent must supply LinearLayout params, or the cast throws; the margins centre
            // the fitted video within the original view size.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) getLayoutParams();
            params.height = (int) elementHeight;
            params.width = (int) elementWidth;

            int leftMargin = Math.max(0, (viewWidth - (int) elementWidth) / 2);
            int topMargin = Math.max(0, (viewHeight - (int) elementHeight) / 2);

            params.leftMargin = leftMargin;
            params.topMargin = topMargin;
            setLayoutParams(params);
            requestLayout();
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Clips only when the view is larger than the radius on both axes, and needs the clipPath
        // created in onMeasure.
        if (getMeasuredWidth() > cornerRadius && getMeasuredHeight() > cornerRadius) {
            clipPath.addRoundRect(0, 0, measuredWidth, measuredHeight,
                    cornerRadius, cornerRadius, android.graphics.Path.Direction.CW);
            canvas.clipPath(clipPath);
        }
        super.dispatchDraw(canvas);
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public int getVideoWidth() {
        return videoWidth;
    }


    @Override
    public void setVideoPath(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String metaWidth = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String metaHeight = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            String metaRotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);

            // Missing metadata gives null and parseInt throws; the catch below logs it, and any
            // field assigned before the failure keeps its new value.
            videoWidth = Integer.parseInt(metaWidth);
            videoHeight = Integer.parseInt(metaHeight);
            videoRotation = Integer.parseInt(metaRotation);

            // Ensure rotation value is between 0 and 360
            videoRotation = (videoRotation % 360 + 360) % 360;

            // Adjust width and height based on rotation
            if (videoRotation == 90 || videoRotation == 270) {
                // Rotation is first normalized, so -90 becomes (-90 + 360) % 360 = 270; at 90 or
                // 270 the dimensions swap to match the displayed orientation.
                int temp = videoWidth;
                videoWidth = videoHeight;
                videoHeight = temp;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The path is passed to VideoView whether or not the metadata could be read.
        super.setVideoPath(path);
    }
}
