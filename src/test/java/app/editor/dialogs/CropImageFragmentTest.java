/*
 * Drives CropImageFragment end to end on native graphics. It writes a four-colour PNG into app
 * files and opens the fragment on a bare FragmentActivity with that path as image_url. It then
 * drags the crop rectangle's top-left corner to the picture's centre, presses the bottom bar and
 * decodes the saved file. The saved bitmap must match the crop rectangle's size and show yellow at
 * its centre. Loading and saving finish asynchronously, so waitFor polls a condition while
 * advancing the main looper.
 */
package app.editor.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.fragment.app.FragmentActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import photo.enhancer.ai.avatar.removal.cutout.retouch.R;
import testsupport.Device;

/** The crop screen saves the part of the picture inside the rectangle the user drags, and reports its path. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropImageFragmentTest {
    @Rule
    public final Device device = new Device();

    @Test
    public void croppedPartIsSavedAndReported() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Four quadrants: red, green / blue, yellow.
        Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        int[] colors = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW};
        Paint paint = new Paint();
        for (int i = 0; i < 4; i++) {
            paint.setColor(colors[i]);
            // Quadrant i sits at column i % 2 and row i / 2, each 200 by 150; i = 3 fills x
            // 200..400, y 150..300 with yellow.
            canvas.drawRect(200 * (i % 2), 150 * (i / 2), 200 * (i % 2) + 200, 150 * (i / 2) + 150, paint);
        }
        File file = new File(app.getFilesDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the source colours reach the fragment unchanged for the centre
            // check.
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Bundle args = new Bundle();
        args.putString("image_url", file.getPath());
        CropImageFragment fragment = new CropImageFragment();
        fragment.setArguments(args);
        String[] saved = new String[1];
        // Captures the reported path; saved[0] stays null until the fragment reports.
        fragment.resultListener = path -> saved[0] = path;
        fragment.showSafely(host, "CropFragment");
        // Touches need the crop view and its image rectangle, which exist only once the image has
        // loaded.
        waitFor(() -> fragment.cropView != null && fragment.cropView.getWholeImageRect() != null);

        // The top-left corner dragged to the middle of the picture leaves the yellow quadrant.
        float[] middle = {fragment.cropView.getWholeImageRect().width() / 2f, fragment.cropView.getWholeImageRect().height() / 2f};
        // Maps the picture-space centre through the image matrix into view coordinates, where
        // touches are dispatched.
        fragment.cropView.getImageMatrix().mapPoints(middle);
        // View point (0,0) is where the drag grabs the crop rectangle's top-left corner.
        touch(fragment, MotionEvent.ACTION_DOWN, 0, 0);
        touch(fragment, MotionEvent.ACTION_MOVE, middle[0], middle[1]);
        touch(fragment, MotionEvent.ACTION_UP, middle[0], middle[1]);
        // Read before saving, so the size check compares against the rectangle actually used.
        Rect chosen = fragment.cropView.getCropRect();
        // Clicking ll_bottom_bars starts the save.
        Device.click(fragment.getView().findViewById(R.id.ll_bottom_bars));
        waitFor(() -> saved[0] != null);

        Bitmap result = BitmapFactory.decodeFile(saved[0]);
        assertEquals(chosen.width(), result.getWidth());
        assertEquals(chosen.height(), result.getHeight());
        int center = result.getPixel(result.getWidth() / 2, result.getHeight() / 2);
        // Yellow is high red and green with low blue; the loose thresholds allow for slight
        // blending.
        assertTrue(Color.red(center) > 200 && Color.green(center) > 200 && Color.blue(center) < 60);
    }

    private static void touch(CropImageFragment fragment, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Adds the view's padding, so x and y are given relative to the content area rather than
        // the view edge.
        MotionEvent event = MotionEvent.obtain(now, now, action, x + fragment.cropView.getPaddingLeft(), y + fragment.cropView.getPaddingTop(), 0);
        fragment.cropView.dispatchTouchEvent(event);
        // Returns the event to the pool once dispatched.
        event.recycle();
    }

    private static void waitFor(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        // Fails after 30 seconds of wall-clock time.
        long end = System.currentTimeMillis() + 30000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Each round runs 100 ms of emulated main-looper time and sleeps 20 ms of real time,
            // so background threads can progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }
}
