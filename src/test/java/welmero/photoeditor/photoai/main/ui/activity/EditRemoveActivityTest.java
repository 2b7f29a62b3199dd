package welmero.photoeditor.photoai.main.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.ads.core.AdManager;
import app.ads.dialog.InterstitialAdHelper;
import app.editor.dialogs.RemoveFragment;
import app.ui.dialog2.CreatingDialogFragment;
import testsupport.Device;
import welmero.photoeditor.photoai.main.ui.toolbar.EditBarType;
import welmero.photoeditor.photoai.main.ui.view.DrawView;

/**
 * Remove objects, from Main's Remove entry: a mask painted over the object in a picked photo goes with the photo to the
 * local AI server, and the screen shows the picture it computed; a request that fails shows the
 * failure dialog; with nothing painted, Remove sends nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditRemoveActivityTest {
    private static final int BACKGROUND = Color.rgb(90, 160, 90);
    @Rule
    public final Device device = new Device();

    @Test
    public void paintedObjectIsRemovedByTheServer() throws Exception {
        EditRemoveActivity activity = openPickedPhoto();
        RemoveFragment fragment = activity.editFragment;
        DrawView drawView = fragment.drawView;
        Bitmap photo = fragment.originalBitmap;

        Bitmap mask = paintOverTheSquare(drawView);
        assertEquals(Color.WHITE, mask.getPixel(mask.getWidth() / 2, mask.getHeight() / 2));

        Device.click(fragment.removeText);
        Device.waitFor(() -> activity.resultBitmap != photo);

        Bitmap result = activity.resultBitmap;
        assertSame(result, fragment.originalBitmap);
        assertSame(photo, fragment.prevResultBitmap);
        assertNull(activity.creatingLoadFragment);
        // The square under the stroke is filled from its surroundings; the rest stays as it was.
        assertClose(BACKGROUND, result.getPixel(result.getWidth() / 2, result.getHeight() / 2));
        assertClose(Color.BLACK, photo.getPixel(photo.getWidth() / 2, photo.getHeight() / 2));
        assertClose(BACKGROUND, result.getPixel(5, 5));
        assertTrue(drawView.undoButton.isEnabled());
    }

    @Test
    public void aResultBackWithinASecondLeavesNoInterstitialToShowOverTheEditor() throws Exception {
        EditRemoveActivity activity = openPickedPhoto();
        AdManager.getInstance().startLoading(activity);
        Bitmap photo = activity.resultBitmap;
        paintOverTheSquare(activity.editFragment.drawView);
        assertTrue(InterstitialAdHelper.canShowAd(activity, "I_Removing"));
        // The loader's animations run without end: frames (1 ms apart) run only as the test moves the clock on.
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(1));

        Device.click(activity.editFragment.removeText);
        CreatingDialogFragment loader = activity.creatingLoadFragment;
        long start = SystemClock.uptimeMillis();
        for (long end = System.currentTimeMillis() + 60000; activity.resultBitmap == photo || loader.isAdded(); Thread.sleep(50)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        }
        // The loader is gone before its 1 s ad check is due; the check must go with it.
        assertTrue(SystemClock.uptimeMillis() - start < 1000);
        Dialog loaderDialog = ShadowDialog.getLatestDialog();
        assertFalse(loaderDialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertSame(loaderDialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void failedRequestShowsTheFailureDialogAndKeepsThePhoto() throws Exception {
        device.ai.stop();
        EditRemoveActivity activity = openPickedPhoto();
        RemoveFragment fragment = activity.editFragment;
        Bitmap photo = activity.resultBitmap;
        paintOverTheSquare(fragment.drawView);

        Device.click(fragment.removeText);
        Device.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("ProcessFailedFragment") != null);

        assertNull(activity.creatingLoadFragment);
        assertEquals(View.GONE, fragment.removeImage.getVisibility());
        assertSame(photo, activity.resultBitmap);
        assertSame(photo, fragment.originalBitmap);
    }

    @Test
    public void thinPhotoTooSmallToSendClosesTheLoaderWithTheFailureDialog() throws Exception {
        // A banner strip: fitted to the screen, the picture sent is under 60 px high and cannot be encoded.
        Bitmap strip = Bitmap.createBitmap(800, 20, Bitmap.Config.ARGB_8888);
        strip.eraseColor(BACKGROUND);
        EditRemoveActivity activity = openPickedPhoto(strip);
        RemoveFragment fragment = activity.editFragment;
        Bitmap photo = activity.resultBitmap;
        paintOverTheSquare(fragment.drawView);

        Device.click(fragment.removeText);
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(activity.getSupportFragmentManager().findFragmentByTag("CreatingLoadFragment"));
        assertNull(activity.creatingLoadFragment);
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("ProcessFailedFragment"));
        assertSame(photo, activity.resultBitmap);
    }

    @Test
    public void removeWithNothingPaintedSendsNothing() throws Exception {
        EditRemoveActivity activity = openPickedPhoto();
        RemoveFragment fragment = activity.editFragment;
        Bitmap photo = activity.resultBitmap;

        Device.click(fragment.removeText);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertNull(fragment.drawView.getMaskBitmap());
        assertNull(activity.creatingLoadFragment);
        assertSame(photo, activity.resultBitmap);
        assertSame(photo, fragment.originalBitmap);
    }

    /** Main's Remove entry, the picker and the photo picked there, loaded in the editor. */
    private EditRemoveActivity openPickedPhoto() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(BACKGROUND);
        return openPickedPhoto(withDarkSquare(bitmap));
    }

    /** The same, with the given picture. */
    private EditRemoveActivity openPickedPhoto(Bitmap picture) throws Exception {
        device.picture("street.png", picture);
        MainActivity main = Device.main();
        Device.tool(main, EditBarType.Remove);
        Device.pick(main, 0);
        EditRemoveActivity activity = Device.open(main, EditRemoveActivity.class);
        Device.waitFor(() -> activity.editFragment.drawView != null && activity.editFragment.drawView.undoButton != null
                && activity.originalBitmap != null);
        return activity;
    }

    /** The 400 x 300 picture with a dark square in its middle, the object the user paints over. */
    static Bitmap withDarkSquare(Bitmap picture) {
        Paint object = new Paint();
        object.setColor(Color.BLACK);
        new Canvas(picture).drawRect(185, 135, 215, 165, object);
        return picture;
    }

    /** In the editor's Remove dialog (opened from its toolbar): paints over the square, removes it and applies; returns the dialog. */
    static RemoveFragment removeTheSquareAndApply(EditBaseActivity<?> editor) throws Exception {
        RemoveFragment remove = editor.removeFragment;
        Bitmap before = remove.originalBitmap;
        Device.waitFor(() -> remove.drawView != null && remove.drawView.undoButton != null);
        paintOverTheSquare(remove.drawView);
        Device.click(remove.removeText);
        Device.waitFor(() -> remove.originalBitmap != before);
        Device.click(remove.applyButton);
        return remove;
    }

    /** A stroke across the dark square in the middle of the picture; returns the mask it leaves. */
    private static Bitmap paintOverTheSquare(DrawView drawView) throws Exception {
        float cx = drawView.getWidth() / 2f;
        float cy = drawView.getHeight() / 2f;
        touch(drawView, MotionEvent.ACTION_DOWN, cx - 60, cy);
        for (int i = -50; i <= 60; i += 10) {
            touch(drawView, MotionEvent.ACTION_MOVE, cx + i, cy);
        }
        touch(drawView, MotionEvent.ACTION_UP, cx + 60, cy);
        Device.waitFor(() -> drawView.getMaskBitmap() != null);
        return drawView.getMaskBitmap();
    }

    private static void touch(DrawView view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertClose(int expected, int actual) {
        int diff = Math.abs(Color.red(expected) - Color.red(actual)) + Math.abs(Color.green(expected) - Color.green(actual))
                + Math.abs(Color.blue(expected) - Color.blue(actual));
        assertTrue(String.format("expected #%06X, was #%06X", expected & 0xFFFFFF, actual & 0xFFFFFF), diff < 60);
    }
}
