package welmero.photoeditor.photoai.main.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.Callable;

import app.context.LocaleUtil;
import app.editor.dialogs.RemoveFragment;
import core.common.app.config.RemoteConfigManager;
import d.j.b.f.e.k.y;
import d.j.d.a0.k_2;
import d.j.d.a0.r;
import standin.aiserver.AiServer;
import welmero.photoeditor.photoai.application.MainApplication;
import welmero.photoeditor.photoai.main.ui.view.DrawView;

/**
 * Remove objects: a mask painted over the object in a picked photo goes with the photo to the
 * local AI server, and the screen shows the picture it computed; a request that fails shows the
 * failure dialog; with nothing painted, Remove sends nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditRemoveActivityTest {
    private static final int BACKGROUND = Color.rgb(90, 160, 90);
    private Application app;
    private AiServer server;

    /** What the app's start sets up: the context holders, remote config, its base-URL and base64 settings. */
    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        y.d_4 = app;
        LocaleUtil.appContext = app;
        server = AiServer.start(0);
        RemoteConfigManager.firebaseRemoteConfig = new r(app).b("firebase");
        app.getSharedPreferences(k_2.LOCAL_SETTING, 0).edit()
                .putString("app_AiApiGlobalBaseUrl", server.getBaseUrl())
                .putString("app_IsRequestUsingBase64", "true").commit();
    }

    @After
    public void tearDown() {
        server.stop();
        RemoteConfigManager.firebaseRemoteConfig = null;
    }

    @Test
    public void paintedObjectIsRemovedByTheServer() throws Exception {
        EditRemoveActivity activity = openPickedPhoto();
        RemoveFragment fragment = activity.editFragment;
        DrawView drawView = fragment.drawView;
        Bitmap photo = fragment.originalBitmap;

        Bitmap mask = paintOverTheSquare(drawView);
        assertEquals(Color.WHITE, mask.getPixel(mask.getWidth() / 2, mask.getHeight() / 2));

        fragment.removeText.performClick();
        waitFor(() -> activity.resultBitmap != photo);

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
    @Config(application = MainApplication.class)
    public void failedRequestShowsTheFailureDialogAndKeepsThePhoto() throws Exception {
        AiServer gone = AiServer.start(0);
        gone.stop();
        app.getSharedPreferences(k_2.LOCAL_SETTING, 0).edit().putString("app_AiApiGlobalBaseUrl", gone.getBaseUrl()).commit();
        EditRemoveActivity activity = openPickedPhoto();
        RemoveFragment fragment = activity.editFragment;
        Bitmap photo = activity.resultBitmap;
        paintOverTheSquare(fragment.drawView);

        fragment.removeText.performClick();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("ProcessFailedFragment") != null);

        assertNull(activity.creatingLoadFragment);
        assertEquals(View.GONE, fragment.removeImage.getVisibility());
        assertSame(photo, activity.resultBitmap);
        assertSame(photo, fragment.originalBitmap);
    }

    @Test
    public void removeWithNothingPaintedSendsNothing() throws Exception {
        EditRemoveActivity activity = openPickedPhoto();
        RemoveFragment fragment = activity.editFragment;
        Bitmap photo = activity.resultBitmap;

        fragment.removeText.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertNull(fragment.drawView.getMaskBitmap());
        assertNull(activity.creatingLoadFragment);
        assertSame(photo, activity.resultBitmap);
        assertSame(photo, fragment.originalBitmap);
    }

    /** A photo in the Pictures folder, as the picker returns it, opened the way the pick callbacks open it. */
    private EditRemoveActivity openPickedPhoto() throws Exception {
        File file = new File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "street.jpg");
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(BACKGROUND);
        Paint object = new Paint();
        object.setColor(Color.BLACK);
        canvas.drawRect(185, 135, 215, 165, object);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        EditRemoveActivity.launch(host, file.getPath(), false);
        EditRemoveActivity activity = Robolectric.buildActivity(EditRemoveActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        waitFor(() -> activity.editFragment.drawView != null && activity.editFragment.drawView.undoButton != null
                && activity.originalBitmap != null);
        return activity;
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
        waitFor(() -> drawView.getMaskBitmap() != null);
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

    /** Runs the main looper until the condition holds; the image load, mask render and server run on their own threads. */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }
}
