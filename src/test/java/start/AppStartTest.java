package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.storage.prefs.PrefStore;
import photo.enhancer.ai.avatar.removal.cutout.retouch.R;
import testsupport.Device;
import welmero.photoeditor.photoai.main.ui.activity.FirstStartActivity;
import welmero.photoeditor.photoai.main.ui.activity.GuideActivity;
import welmero.photoeditor.photoai.main.ui.activity.MainActivity;
import welmero.photoeditor.photoai.main.ui.avatar.activity.AiAvatarActivity;
import welmero.photoeditor.photoai.main.ui.view.GuideComparisonView;
import welmero.photoeditor.photoai.main.pro.promotion.activity.ProPromotionActivity;

/**
 * The start command: the app on this machine's stand-ins, from the manifest's launcher activity
 * through to Main on a first run (FirstStart and Guide on the way) and on a later run (its
 * app-open ad closed on the way). Prints the visible texts of each screen it reaches and writes
 * a PNG of each under target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {
    @Rule
    public final Device device = new Device();
    private String run;

    @Test
    public void firstRunGoesThroughFirstStartAndGuideToMainALaterRunStraightToMain() throws Exception {
        // The Pro offer's banner scrolls without end: frames run only as the test moves the clock on.
        ShadowChoreographer.setPaused(true);
        run = "first run";
        System.out.println("== " + run);
        FirstStartActivity firstStart = (FirstStartActivity) next(launch());
        Device.click(firstStart.findViewById(R.id.tv_bottom));
        GuideActivity guide = (GuideActivity) started(firstStart);
        ViewPager2 pager = guide.findViewById(R.id.viewpager);
        for (int page = 0; page < 3; page++) {
            String tag = "f" + page;
            // Each page's before and after pictures load off the main thread.
            Device.waitFor(() -> guide.getSupportFragmentManager().findFragmentByTag(tag) != null && ((GuideComparisonView)
                    guide.getSupportFragmentManager().findFragmentByTag(tag).requireView().findViewById(R.id.ai_draw_view)).leftBitmap != null);
            assertEquals(page, pager.getCurrentItem());
            show(guide, page == 0 ? null : "GuideActivity page " + (page + 1));
            Device.click(guide.getSupportFragmentManager().findFragmentByTag(tag).requireView().findViewById(R.id.iv_next));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        MainActivity main = (MainActivity) next(guide);
        assertEquals(1, PrefStore.getLaunchTimes(device.app));
        // An unlicensed user is offered Pro on top of Main, and closes the offer.
        ProPromotionActivity offer = Device.open(main, ProPromotionActivity.class);
        Device.waitFor(() -> offer.subscribeButton.isEnabled());
        show(offer, null);
        Device.click(offer.findViewById(R.id.iv_pro_license_upgrade_close));
        assertTrue(offer.isFinishing());
        // Back twice leaves the app.
        main.onBackPressed();
        main.onBackPressed();
        assertTrue(main.isFinishing());

        run = "later run";
        System.out.println("== " + run);
        Activity landing = launch();
        // An unlicensed user's later start waits for the app-open ad, which the user closes.
        closeAd("App-open ad");
        main = (MainActivity) next(landing);
        assertEquals(2, PrefStore.getLaunchTimes(device.app));
        // The AI avatar page opens once, on top of Main, at the start after the first; the user goes back.
        AiAvatarActivity avatar = Device.open(main, AiAvatarActivity.class);
        show(avatar, null);
        closeAd(null);
        avatar.onBackPressed();
        assertTrue(avatar.isFinishing());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** Starts the manifest's launcher activity and lets its intro, or its wait for the app-open ad, run. */
    private Activity launch() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(device.app.getPackageName());
        ResolveInfo launcher = device.app.getPackageManager().resolveActivity(intent, 0);
        Activity landing = Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), intent)
                .setup().get();
        show(landing, null);
        return landing;
    }

    /** The screen the given one went on to, once it finished; shown. */
    private Activity next(Activity from) throws Exception {
        Activity screen = started(from);
        show(screen, null);
        return screen;
    }

    /** The screen the given one went on to, once it finished. */
    private Activity started(Activity from) throws Exception {
        Device.waitFor(from::isFinishing);
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
    }

    /** Prints the screen and the dialogs over it. */
    private void show(Activity screen, String name) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        name = name != null ? name : screen.getClass().getSimpleName();
        print(name, screen.getWindow().getDecorView());
        int dialogs = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.getWindow().getDecorView().getWidth() > 0) {
                print(name + " dialog " + ++dialogs, dialog.getWindow().getDecorView());
            }
        }
    }

    /** Waits for the full-screen ad placeholder, prints it under the name given, and closes it as the user does. */
    private void closeAd(String name) throws Exception {
        Device.waitFor(() -> ad() != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        if (name != null) {
            print(name, ad().getWindow().getDecorView());
        }
        ad().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Dialog ad() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.getClass() == Dialog.class) {
                return dialog;
            }
        }
        return null;
    }

    /** Prints the texts on screen and writes the screen as a PNG. */
    private void print(String name, View root) throws Exception {
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println(name + ": " + String.join(" | ", texts));
        File dir = new File("target/screens");
        dir.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(dir, (run + " " + name).replace(' ', '-') + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void collectTexts(View view, List<String> texts) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
