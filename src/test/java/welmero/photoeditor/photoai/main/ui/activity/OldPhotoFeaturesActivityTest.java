package welmero.photoeditor.photoai.main.ui.activity;

import static org.junit.Assert.assertFalse;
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

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelectorActivity;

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

import ai.request.AiImageEditor;
import app.context.LocaleUtil;
import core.common.app.config.RemoteConfigManager;
import d.j.b.f.e.k.y;
import d.j.d.a0.k_2;
import d.j.d.a0.r;
import photo.enhancer.ai.avatar.removal.cutout.retouch.R;
import standin.aiserver.AiServer;
import welmero.photoeditor.photoai.main.ui.toolbar.EditBarType;

/**
 * Old photo: from the feature list a picked photo is colorized (first use through the tip page)
 * and another descratched by the local AI server, each shown in the photo editor; a tool applied
 * on top of a result can be undone and redone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OldPhotoFeaturesActivityTest {
    private static final int GREY = Color.rgb(128, 128, 128);
    private Application app;
    private AiServer server;

    /** What the app's start sets up: the context holders, remote config and its base-URL setting. */
    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        y.d_4 = app;
        LocaleUtil.appContext = app;
        server = AiServer.start(0);
        RemoteConfigManager.firebaseRemoteConfig = new r(app).b("firebase");
        app.getSharedPreferences(k_2.LOCAL_SETTING, 0).edit()
                .putString("app_AiApiGlobalBaseUrl", server.getBaseUrl()).commit();
    }

    @After
    public void tearDown() {
        server.stop();
        RemoteConfigManager.firebaseRemoteConfig = null;
        AiImageEditor.instance = null;
        for (EditBarType type : EditBarType.values()) {
            type.setApply(false);
        }
    }

    @Test
    public void colorizedPhotoThenDescratchIsUndoneAndRedone() throws Exception {
        savePhoto("portrait.png", false);
        OldPhotoFeaturesActivity features = Robolectric.buildActivity(OldPhotoFeaturesActivity.class).setup().get();
        clickRow(features.findViewById(R.id.recycler_view), 1);
        StartTipActivity tip = Robolectric.buildActivity(StartTipActivity.class,
                shadowOf(features).getNextStartedActivity()).setup().get();
        tip.findViewById(R.id.tv_start).performClick();
        EditPhotoActivity editor = pickPhoto(tip);

        Bitmap photo = editor.originalBitmap;
        Bitmap colorized = process(editor);
        int x = photo.getWidth() / 2;
        int y = photo.getHeight() / 2;
        assertTrue(Color.red(photo.getPixel(x, y)) - Color.blue(photo.getPixel(x, y)) < 5);
        assertTrue(Color.red(colorized.getPixel(x, y)) - Color.blue(colorized.getPixel(x, y)) > 15);
        assertFalse(editor.undoButton.isEnabled());

        clickRow(editor.recyclerView, 0);
        waitFor(() -> editor.resultBitmap != colorized);
        Bitmap descratched = editor.resultBitmap;
        assertNull(editor.getSupportFragmentManager().findFragmentByTag("CreatingLoadFragment"));
        assertTrue(EditBarType.Descratch.isApply());
        assertTrue(editor.undoButton.isEnabled());
        assertFalse(editor.redoButton.isEnabled());

        editor.undoButton.performClick();
        assertSame(colorized, editor.resultBitmap);
        assertFalse(EditBarType.Descratch.isApply());
        assertFalse(editor.undoButton.isEnabled());
        assertTrue(editor.redoButton.isEnabled());

        editor.redoButton.performClick();
        assertSame(descratched, editor.resultBitmap);
        assertTrue(EditBarType.Descratch.isApply());
        assertTrue(editor.undoButton.isEnabled());
        assertFalse(editor.redoButton.isEnabled());
    }

    @Test
    public void scratchIsRemovedFromAnotherPhoto() throws Exception {
        app.getSharedPreferences("main", 0).edit().putBoolean("key_is_first_use_destract", false).commit();
        savePhoto("scratched.png", true);
        OldPhotoFeaturesActivity features = Robolectric.buildActivity(OldPhotoFeaturesActivity.class).setup().get();
        clickRow(features.findViewById(R.id.recycler_view), 2);
        EditPhotoActivity editor = pickPhoto(features);

        Bitmap photo = editor.originalBitmap;
        Bitmap result = process(editor);
        int x = photo.getWidth() / 2;
        int y = photo.getHeight() / 2;
        assertTrue(Color.red(photo.getPixel(x, y)) > 200);
        assertClose(GREY, result.getPixel(x, y));
        assertClose(GREY, editor.bitmapLayerView.afterBitmap.getPixel(editor.bitmapLayerView.afterBitmap.getWidth() / 2,
                editor.bitmapLayerView.afterBitmap.getHeight() / 2));
    }

    /** A grey photo in the Pictures folder, where the picker looks; scratched: a white line across its middle. */
    private void savePhoto(String name, boolean scratched) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(GREY);
        if (scratched) {
            Paint line = new Paint();
            line.setColor(Color.WHITE);
            canvas.drawRect(0, 100, 300, 101, line);
        }
        File file = new File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void clickRow(RecyclerView list, int position) throws Exception {
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks the photo in the picker the host opened; returns the editor the pick opens. */
    private static EditPhotoActivity pickPhoto(Activity host) throws Exception {
        PictureSelectorActivity picker = Robolectric.buildActivity(PictureSelectorActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        picker.onItemClick(null, null, 0, 0);
        EditPhotoActivity editor = Robolectric.buildActivity(EditPhotoActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        waitFor(() -> editor.originalBitmap != null && editor.processingFragment.featureLayout != null);
        return editor;
    }

    /** Starts processing from the processing dialog; returns the result the editor shows. */
    private static Bitmap process(EditPhotoActivity editor) throws Exception {
        Bitmap photo = editor.originalBitmap;
        editor.processingFragment.featureLayout.performClick();
        waitFor(() -> editor.resultBitmap != photo);
        assertNull(editor.getSupportFragmentManager().findFragmentByTag("ProcessingImagesFragment"));
        return editor.resultBitmap;
    }

    private static void assertClose(int expected, int actual) {
        int diff = Math.abs(Color.red(expected) - Color.red(actual)) + Math.abs(Color.green(expected) - Color.green(actual))
                + Math.abs(Color.blue(expected) - Color.blue(actual));
        assertTrue(String.format("expected #%06X, was #%06X", expected & 0xFFFFFF, actual & 0xFFFFFF), diff < 40);
    }

    /** Runs the main looper until the condition holds; image loading and the server run on their own threads. */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }
}
