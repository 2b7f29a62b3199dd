package welmero.photoeditor.photoai.main.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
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
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

import app.billing.LicenseChecker;
import app.context.LocaleUtil;
import app.editor.dialogs.AnimateSaveResultFragment;
import app.model.AnimateTemplate;
import app.model.GuideViewModel;
import app.model.ToolGuide;
import app.ui.adapter.MainFunctionAdapter;
import d.j.b.f.e.k.y;
import d.j.d.a0.k_2;
import license.LicenseManager2;
import photo.enhancer.ai.avatar.removal.cutout.retouch.R;
import standin.aiserver.AiServer;
import testsupport.PaidStore;
import welmero.photoeditor.photoai.main.ui.toolbar.EditBarType;

/**
 * Animate: from Main a template and a photo are picked, the face is found, the local AI server
 * makes the video from that photo and it is saved; a looping template sends a free user to the
 * Pro page and gives a licensed user the video.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditAnimateActivityTest {
    private static final int SKIN = Color.rgb(224, 172, 140);
    private Application app;
    private AiServer server;
    private File photo;

    /** What the app's start sets up: the context holders, remote config, its base-URL and base64 settings. */
    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        y.d_4 = app;
        LocaleUtil.appContext = app;
        PaidStore.open(app);
        server = AiServer.start(0);
        app.getSharedPreferences(k_2.LOCAL_SETTING, 0).edit()
                .putString("app_AiApiGlobalBaseUrl", server.getBaseUrl())
                .putString("app_IsRequestUsingBase64", "true").commit();
        // A returning user: the first-use tip page is behind them.
        app.getSharedPreferences("main", 0).edit().putBoolean("key_is_first_use_animate", false)
                .putString("save_pic_dir_path", new File(app.getFilesDir(), "saved").getPath()).commit();
        photo = new File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "selfie.jpg");
        writeFace(photo);
    }

    @After
    public void tearDown() {
        server.stop();
        PaidStore.reset();
        LicenseChecker.instance = null;
        LicenseManager2.instance = null;
    }

    @Test
    public void templateAndPhotoBecomeASavedVideo() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView tools = main.findViewById(R.id.rv_more_fun);
        List<ToolGuide> shown = ((MainFunctionAdapter) tools.getAdapter()).items;
        click(holderOf(tools, shown.indexOf(animateTool(shown))));
        RecyclerView templates = fragmentView(main, "AnimateSelectorTemplateFragment").findViewById(R.id.rv_templates);
        click(holderOf(templates, 0));
        click(fragmentView(main, "SelectorTemplatePreviewFragment").findViewById(R.id.tv_btn));
        PictureSelectorActivity picker = Robolectric.buildActivity(PictureSelectorActivity.class,
                next(main, PictureSelectorActivity.class)).setup().get();
        picker.onItemClick(null, null, 0, 0);

        EditAnimateActivity activity = openEditor(next(main, EditAnimateActivity.class));
        assertEquals("template_2", activity.animationInfo.templateName);
        assertFalse(activity.faceDetectionView.rects.isEmpty());
        click(activity.featureLayout);
        AnimateSaveResultFragment result = waitForResult(activity);
        assertTrue(result.fileUri.startsWith(server.getBaseUrl() + "/results/"));

        click(result.getView().findViewById(R.id.rl_save));
        waitFor(() -> result.videoPath != null);
        File video = new File(result.videoPath);
        assertEquals(new File(app.getFilesDir(), "saved"), video.getParentFile());
        assertEquals("GIF8", new String(Files.readAllBytes(video.toPath()), 0, 4, "US-ASCII"));
        // The server's animation of the 480 x 640 selfie: its frames fit 360 px, the face in the middle.
        Bitmap frame = BitmapFactory.decodeFile(video.getPath());
        assertEquals(270, frame.getWidth());
        assertEquals(360, frame.getHeight());
        assertClose(SKIN, frame.getPixel(135, 175));
    }

    @Test
    public void loopingTemplateNeedsALicence() throws Exception {
        Activity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AnimateTemplate looping = new GuideViewModel().getAnimateTemplates().get(1);
        assertTrue(looping.looping);
        EditAnimateActivity.start(host, photo.getPath(), false, animateTool(new GuideViewModel().getToolGuides()), looping);
        Intent open = shadowOf(host).getNextStartedActivity();

        EditAnimateActivity free = openEditor(open);
        click(free.featureLayout);
        assertEquals(ProLicenseUpgradeActivity.class.getName(), shadowOf(free).getNextStartedActivity().getComponent().getClassName());
        assertNull(free.getSupportFragmentManager().findFragmentByTag("AnimateProcessingImagesFragment"));

        PaidStore.buyLifetimePro();
        EditAnimateActivity licensed = openEditor(open);
        click(licensed.featureLayout);
        assertNull(shadowOf(licensed).getNextStartedActivity());
        AnimateSaveResultFragment result = waitForResult(licensed);
        assertTrue(result.fileUri.startsWith(server.getBaseUrl() + "/results/"));
    }

    private static ToolGuide animateTool(List<ToolGuide> tools) {
        for (ToolGuide tool : tools) {
            if (tool.type == EditBarType.Animate) {
                return tool;
            }
        }
        throw new AssertionError("no Animate tool");
    }

    /** The editor opened by the intent, once its photo is loaded and the face found (the button enables 2 s later). */
    private static EditAnimateActivity openEditor(Intent intent) throws Exception {
        EditAnimateActivity activity = Robolectric.buildActivity(EditAnimateActivity.class, intent).setup().get();
        waitFor(() -> activity.featureLayout.isEnabled());
        return activity;
    }

    private static AnimateSaveResultFragment waitForResult(EditAnimateActivity activity) throws Exception {
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("fragment_result") != null);
        return (AnimateSaveResultFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment_result");
    }

    private static Intent next(Activity from, Class<?> target) {
        for (Intent intent = shadowOf(from).getNextStartedActivity(); intent != null; intent = shadowOf(from).getNextStartedActivity()) {
            if (intent.getComponent().getClassName().equals(target.getName())) {
                return intent;
            }
        }
        throw new AssertionError("not started: " + target.getSimpleName());
    }

    private static View fragmentView(FragmentActivity activity, String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    private static View holderOf(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A 480 x 640 photo whose middle holds a skin-coloured oval, which the face detection takes for a face. */
    private static void writeFace(File file) throws Exception {
        int[] pixels = new int[480 * 640];
        for (int y = 0; y < 640; y++) {
            for (int x = 0; x < 480; x++) {
                double dx = (x - 240) / 120.0;
                double dy = (y - 310) / 170.0;
                pixels[y * 480 + x] = dx * dx + dy * dy <= 1 ? SKIN : Color.rgb(40, 60, 120);
            }
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(pixels, 480, 640, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    private static void assertClose(int expected, int actual) {
        int diff = Math.abs(Color.red(expected) - Color.red(actual)) + Math.abs(Color.green(expected) - Color.green(actual))
                + Math.abs(Color.blue(expected) - Color.blue(actual));
        assertTrue(String.format("expected #%06X, was #%06X", expected & 0xFFFFFF, actual & 0xFFFFFF), diff < 60);
    }

    /** Runs the main looper until the condition holds; loading, detection, the server and the download run on their own threads. */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }
}
