/*
 * Robolectric tests that drive the settings screens through their views and check what each tap
 * leaves behind. Picking a language must store it and recreate the open screens, at once if
 * resumed and on resume if paused. Each settings row must start its intent or activity, and a
 * licensed user must get the subscription row instead of the upgrade button. The About screen's
 * long-press password dialog must refuse a wrong password, and it is skipped once the door flag is
 * stored. Clicks post work to the main looper, so idle() runs before the checks that depend on
 * that work.
 */
package welmero.photoeditor.photoai.main.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.welvelix.common.ui.thinklist.ThinkList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import app.activity.ActivityRegistry;
import app.storage.prefs.PrefStore;
import d.j.b.f.e.k.y;
import photo.enhancer.ai.avatar.removal.cutout.retouch.R;
import testsupport.PaidStore;
import testsupport.Device;
import welmero.photoeditor.photoai.commons.ui.PCBaseActivity;
import welmero.photoeditor.photoai.main.ui.developer.DeveloperMainMenuActivity;

/**
 * The settings screens: from Main's settings button each row; the language chooser, a Pro user's
 * rows and the About screen's developer door.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {
    /**
     * Supplies device.app, the application whose preferences and package name the tests read.
     */
    @Rule
    public final Device device = new Device();

    /**
     * Runs the tasks now queued on the main looper, so finishing, recreation and dialogs posted by
     * a click have happened before the asserts.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps the row that Device.item finds for itemId inside the list view listId.
     */
    private static void clickRow(Activity activity, int listId, int itemId) {
        Device.click(Device.item(activity, listId, itemId));
    }

    /**
     * Depth-first search in child order: the first EditText met is returned, or null if the tree
     * holds none, which would make the dialog test fail at setText.
     */
    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void chosenLanguageIsStoredAndOpenScreensAreRecreated() {
        // This screen is set up and then paused, so it stands for one left in the background; its
        // controller is kept so it can be resumed after the language changes.
        ActivityController<PCBaseActivity> background = Robolectric.buildActivity(PCBaseActivity.class).setup().pause();
        PCBaseActivity open = Robolectric.buildActivity(PCBaseActivity.class).setup().get();
        PCBaseActivity paused = background.get();
        ChooseLanguageActivity chooser = Robolectric.buildActivity(ChooseLanguageActivity.class).setup().get();
        // Taps the child at index 3 of the language list, the entry the asserts below expect to
        // store "de".
        Device.click(((ThinkList) chooser.findViewById(R.id.tlv_language)).getChildAt(3));
        idle();

        assertEquals("de", PrefStore.getLanguage(device.app));
        assertEquals("de", y.f.getLanguage());
        assertTrue(chooser.isFinishing());
        // The resumed screen is recreated at once, while the paused one is only flagged with
        // needRecreate and stays alive.
        assertTrue(open.isDestroyed());
        assertFalse(paused.isDestroyed());
        assertTrue(paused.needRecreate);
        // Resuming the flagged screen carries out the deferred recreation, and the idle lets it
        // finish.
        background.resume();
        idle();
        assertTrue(paused.isDestroyed());
        assertEquals(3, ActivityRegistry.getInstance().activities.size());
    }

    @Test
    public void eachSettingsRowReachesItsScreenOrIntent() {
        // This exact URL must come back as the data of the intent that the row with id 12 starts.
        device.setLocal("app_ShowShareToInstagram", "https://www.instagram.com/local_page/");
        MainActivity main = Device.main();
        Device.click(main.findViewById(R.id.iv_setting));
        SettingsActivity settings = Device.open(main, SettingsActivity.class);

        clickRow(settings, R.id.tl_general, 11);
        // getNextStartedActivity removes the intent it returns, so each read below gets the intent
        // from the click just before it, in order.
        Intent share = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Only checks that the shared text carries a link, not which one.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("http"));
        clickRow(settings, R.id.tl_general, 12);
        assertEquals("https://www.instagram.com/local_page/", shadowOf(settings).getNextStartedActivity().getDataString());
        for (int social : new int[]{13, 14}) {
            clickRow(settings, R.id.tl_general, social);
            assertEquals(Intent.ACTION_VIEW, shadowOf(settings).getNextStartedActivity().getAction());
        }

        clickRow(settings, R.id.tl_other, 23);
        Intent privacy = shadowOf(settings).getNextStartedActivity();
        // Robolectric does not launch started activities, so the privacy intent is replayed into a
        // new PrivacyPolicyActivity to see what its web view loads.
        PrivacyPolicyActivity policy = Robolectric.buildActivity(PrivacyPolicyActivity.class, privacy).setup().get();
        // The page URL must carry a lan= query parameter; its value is not checked.
        assertTrue(shadowOf((WebView) policy.findViewById(R.id.wv_main)).getLastLoadedUrl().contains("privacy_policy.html?lan="));
        clickRow(settings, R.id.tl_other, 24);
        Intent about = shadowOf(settings).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        assertTrue((about.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        clickRow(settings, R.id.tl_other, 27);
        assertEquals(ChooseLanguageActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        // unlicensed, no developer door: language, rate, feedback, privacy, about; and the upgrade button
        assertEquals(5, ((ThinkList) settings.findViewById(R.id.tl_other)).getChildCount());
        // With no licence bought, the upgrade button is shown and leads to the upgrade screen.
        assertEquals(View.VISIBLE, settings.updateNowView.getVisibility());
        Device.click(settings.updateNowView);
        assertEquals(ProLicenseUpgradeActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void proUserGetsTheManageSubscriptionRowAndNoUpgradeButton() throws Exception {
        // The lifetime purchase happens before the screen is built, so SettingsActivity already
        // sees a licensed user when it is created.
        PaidStore.open(device.app);
        PaidStore.buyLifetimePro();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals(View.GONE, settings.updateNowView.getVisibility());
        clickRow(settings, R.id.tl_other, 28);
        assertEquals("https://play.google.com/store/account/subscriptions?package=" + device.app.getPackageName(),
                shadowOf(settings).getNextStartedActivity().getDataString());
    }

    @Test
    public void wrongDeveloperPasswordIsRefusedAndAnOpenDoorLeadsStraightIn() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertTrue(((TextView) about.findViewById(R.id.tv_version)).getText().toString().endsWith(" 1.2.18"));
        about.findViewById(R.id.tv_copy_right).performLongClick();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText password = findEditText(dialog.getWindow().getDecorView());
        password.setText("let me in");
        // No frame runs, so the shake started by the tap is still on the field when checked.
        ShadowChoreographer.setPaused(true);
        Device.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertNotNull(password.getAnimation());
        idle();

        // A wrong password leaves the dialog open, writes no flag, starts no menu and keeps the
        // About screen alive.
        assertTrue(dialog.isShowing());
        // Mode 0 is MODE_PRIVATE; the flag is read with false as the default, so an unset key
        // counts as refused.
        assertFalse(device.app.getSharedPreferences("main", 0).getBoolean("developer_door_opened", false));
        assertFalse(Device.started(about, DeveloperMainMenuActivity.class));
        assertFalse(about.isFinishing());

        dialog.dismiss();
        // commit() writes synchronously, so the long press that follows already reads the flag as
        // true.
        device.app.getSharedPreferences("main", 0).edit().putBoolean("developer_door_opened", true).commit();
        about.findViewById(R.id.tv_copy_right).performLongClick();
        // No idle runs in between, so the menu must be started from within the long press itself,
        // without the dialog.
        assertTrue(Device.started(about, DeveloperMainMenuActivity.class));
    }
}
