package welmero.photoeditor.photoai.main.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;

import app.editor.dialogs.AnimateSaveResultFragment;
import app.model.AnimateTemplate;
import app.model.GuideViewModel;
import app.model.ToolGuide;
import photo.enhancer.ai.avatar.removal.cutout.retouch.R;
import testsupport.Device;
import testsupport.PaidStore;
import welmero.photoeditor.photoai.main.ui.toolbar.EditBarType;

/**
 * Animate: from Main a template and a photo are picked, the face is found, the local AI server
 * makes the video from that photo and it is saved; a looping template sends a free user to the
 * Pro page and gives a licensed user the video.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditAnimateActivityTest {
    /**
     * The colour painted inside the oval of the test photo; the same colour is expected back at
     * the centre of the video's first frame.
     */
    private static final int SKIN = Color.rgb(224, 172, 140);
    @Rule
    public final Device device = new Device();
    private File photo;

    /** A returning user (the first-use tip page behind them) with a selfie in the Pictures folder. */
    @Before
    public void setUp() throws Exception {
        // The store must be opened here so that buyLifetimePro can run later in the looping test;
        // the user still starts out unpaid.
        PaidStore.open(device.app);
        // Setting the first-use flag to false skips the tip page. The save folder under the files
        // dir is the parent folder the first test expects for the video.
        device.app.getSharedPreferences("main", 0).edit().putBoolean("key_is_first_use_animate", false)
                .putString("save_pic_dir_path", new File(device.app.getFilesDir(), "saved").getPath()).commit();
        photo = device.picture("selfie.png", face());
    }

    @Test
    public void templateAndPhotoBecomeASavedVideo() throws Exception {
        MainActivity main = Device.main();
        Device.tool(main, EditBarType.Animate);
        // fragmentView idles the main looper first, so the fragment added by the previous step is
        // already attached when it is looked up.
        RecyclerView templates = fragmentView(main, "AnimateSelectorTemplateFragment").findViewById(R.id.rv_templates);
        Device.click(Device.row(templates, 0));
        Device.click(fragmentView(main, "SelectorTemplatePreviewFragment").findViewById(R.id.tv_btn));
        Device.pick(main, 0);
        EditAnimateActivity activity = Device.open(main, EditAnimateActivity.class);
        // The feature button enables only once the photo has loaded and a face has been found, so
        // waiting on it orders the later asserts.
        Device.waitFor(() -> activity.featureLayout.isEnabled());
        assertEquals("template_2", activity.animationInfo.templateName);
        assertFalse(activity.faceDetectionView.rects.isEmpty());
        Device.click(activity.featureLayout);
        AnimateSaveResultFragment result = waitForResult(activity);
        assertTrue(result.fileUri.startsWith(device.ai.getBaseUrl() + "/results/"));

        Device.click(result.getView().findViewById(R.id.rl_save));
        Device.waitFor(() -> result.videoPath != null);
        File video = new File(result.videoPath);
        assertEquals(new File(device.app.getFilesDir(), "saved"), video.getParentFile());
        // Every GIF file starts with the ASCII bytes "GIF8", as in GIF87a or GIF89a.
        assertEquals("GIF8", new String(Files.readAllBytes(video.toPath()), 0, 4, "US-ASCII"));
        // The server's animation of the 480 x 640 selfie: its frames fit 360 px, the face in the middle.
        Bitmap frame = BitmapFactory.decodeFile(video.getPath());
        // The frame fits a height of 360 px, so the scale is 360 / 640 = 0.5625 and the width is
        // 480 × 0.5625 = 270. Point (135, 175) is the middle column, and the face centre row is
        // 310 × 0.5625 ≈ 174.
        assertEquals(270, frame.getWidth());
        assertEquals(360, frame.getHeight());
        assertClose(SKIN, frame.getPixel(135, 175));
    }

    @Test
    public void loopingTemplateNeedsALicence() throws Exception {
        Activity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The template at index 1 is the looping one, as the next line asserts.
        AnimateTemplate looping = new GuideViewModel().getAnimateTemplates().get(1);
        assertTrue(looping.looping);
        ToolGuide animate = null;
        // Keeps the last tool guide of type Animate; animate stays null if there is none.
        for (ToolGuide tool : new GuideViewModel().getToolGuides()) {
            animate = tool.type == EditBarType.Animate ? tool : animate;
        }
        EditAnimateActivity.start(host, photo.getPath(), false, animate, looping);
        // The intent is captured once and reused, so both editors open the same photo and template
        // before and after the purchase.
        Intent open = shadowOf(host).getNextStartedActivity();

        EditAnimateActivity free = openEditor(open);
        Device.click(free.featureLayout);
        assertEquals(ProLicenseUpgradeActivity.class.getName(), shadowOf(free).getNextStartedActivity().getComponent().getClassName());
        assertNull(free.getSupportFragmentManager().findFragmentByTag("AnimateProcessingImagesFragment"));

        // The lifetime purchase runs through the app's own purchase code, so the second editor
        // sees a stored licence.
        PaidStore.buyLifetimePro();
        EditAnimateActivity licensed = openEditor(open);
        Device.click(licensed.featureLayout);
        assertFalse(Device.started(licensed, ProLicenseUpgradeActivity.class));
        AnimateSaveResultFragment result = waitForResult(licensed);
        assertTrue(result.fileUri.startsWith(device.ai.getBaseUrl() + "/results/"));
    }

    /** The editor opened by the intent, once its photo is loaded and the face found (the button enables 2 s later). */
    private static EditAnimateActivity openEditor(Intent intent) throws Exception {
        EditAnimateActivity activity = Robolectric.buildActivity(EditAnimateActivity.class, intent).setup().get();
        Device.waitFor(() -> activity.featureLayout.isEnabled());
        return activity;
    }

    private static AnimateSaveResultFragment waitForResult(EditAnimateActivity activity) throws Exception {
        // Polls until the result fragment is added, then looks it up again to cast it.
        Device.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("fragment_result") != null);
        return (AnimateSaveResultFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment_result");
    }

    private static View fragmentView(FragmentActivity activity, String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    /** A 480 x 640 photo whose middle holds a skin-coloured oval, which the face detection takes for a face. */
    private static Bitmap face() {
        // Pixels inside the ellipse centred at (240, 310) with radii 120 and 170 get SKIN; all
        // others get a blue background. For example, (240, 310) gives 0 ≤ 1 and is skin, (360,
        // 310) lies on the edge, and (0, 0) is blue.
        int[] pixels = new int[480 * 640];
        for (int y = 0; y < 640; y++) {
            for (int x = 0; x < 480; x++) {
                double dx = (x - 240) / 120.0;
                double dy = (y - 310) / 170.0;
                pixels[y * 480 + x] = dx * dx + dy * dy <= 1 ? SKIN : Color.rgb(40, 60, 120);
            }
        }
        return Bitmap.createBitmap(pixels, 480, 640, Bitmap.Config.ARGB_8888);
    }

    /**
     * Sums the absolute differences of the red, green and blue channels and ignores alpha.
     * Expected (224, 172, 140) against (220, 170, 150) gives 4 + 2 + 10 = 16, which is below 60
     * and passes. The message masks both colours to 24-bit RGB.
     */
    private static void assertClose(int expected, int actual) {
        int diff = Math.abs(Color.red(expected) - Color.red(actual)) + Math.abs(Color.green(expected) - Color.green(actual))
                + Math.abs(Color.blue(expected) - Color.blue(actual));
        assertTrue(String.format("expected #%06X, was #%06X", expected & 0xFFFFFF, actual & 0xFFFFFF), diff < 60);
    }
}
