package welmero.photoeditor.photoai.main.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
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
import com.welvelix.common.ui.thinklist.ThinkListItemView;
import com.welvelix.feedback.ui.activity.FeedbackActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.activity.ActivityRegistry;
import app.billing.LicenseChecker;
import app.context.LocaleUtil;
import app.storage.prefs.PrefStore;
import app.ui.dialog2.RateAppDialogFragment;
import core.common.app.config.RemoteConfigManager;
import d.j.b.f.e.k.y;
import d.j.d.a0.k_2;
import d.j.d.a0.r;
import license.LicenseManager2;
import photo.enhancer.ai.avatar.removal.cutout.retouch.R;
import testsupport.PaidStore;
import welmero.photoeditor.photoai.commons.ui.PCBaseActivity;
import welmero.photoeditor.photoai.main.ui.developer.DeveloperMainMenuActivity;

/**
 * The settings screens: the language chooser, the settings rows and the About screen's developer
 * door.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingsScreensTest {
    private Application app;

    /** Sets up what the app's start would: the contexts and the remote-config client; no screen is open, no licence loaded. */
    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        LocaleUtil.appContext = app;
        y.d_4 = app;
        RemoteConfigManager.firebaseRemoteConfig = new r(app).b("firebase");
        ActivityRegistry.instance = null;
        LicenseManager2.instance = null;
        LicenseChecker.instance = null;
    }

    @After
    public void tearDown() {
        PaidStore.reset();
        RemoteConfigManager.firebaseRemoteConfig = null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void clickRow(Activity activity, int listId, int itemId) {
        ThinkList list = activity.findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            ThinkListItemView row = (ThinkListItemView) list.getChildAt(i);
            if (row.itemId == itemId) {
                row.performClick();
                idle();
                return;
            }
        }
        fail("no row " + itemId);
    }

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
        ActivityController<PCBaseActivity> background = Robolectric.buildActivity(PCBaseActivity.class).setup().pause();
        PCBaseActivity open = Robolectric.buildActivity(PCBaseActivity.class).setup().get();
        PCBaseActivity paused = background.get();
        ChooseLanguageActivity chooser = Robolectric.buildActivity(ChooseLanguageActivity.class).setup().get();
        ((ThinkList) chooser.findViewById(R.id.tlv_language)).getChildAt(3).performClick();
        idle();

        assertEquals("de", PrefStore.getLanguage(app));
        assertEquals("de", y.f.getLanguage());
        assertTrue(chooser.isFinishing());
        assertTrue(open.isDestroyed());
        assertFalse(paused.isDestroyed());
        assertTrue(paused.needRecreate);
        background.resume();
        idle();
        assertTrue(paused.isDestroyed());
        assertEquals(3, ActivityRegistry.getInstance().activities.size());
    }

    @Test
    public void eachSettingsRowReachesItsScreenOrIntent() {
        app.getSharedPreferences(k_2.LOCAL_SETTING, 0).edit().putString("app_ShowShareToInstagram", "https://www.instagram.com/local_page/").commit();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();

        clickRow(settings, R.id.tl_general, 11);
        Intent share = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("http"));
        clickRow(settings, R.id.tl_general, 12);
        assertEquals("https://www.instagram.com/local_page/", shadowOf(settings).getNextStartedActivity().getDataString());
        for (int social : new int[]{13, 14}) {
            clickRow(settings, R.id.tl_general, social);
            assertEquals(Intent.ACTION_VIEW, shadowOf(settings).getNextStartedActivity().getAction());
        }

        clickRow(settings, R.id.tl_other, 21);
        assertTrue(settings.getSupportFragmentManager().findFragmentByTag("SettingsRateStarsDialogFragment") instanceof RateAppDialogFragment);
        clickRow(settings, R.id.tl_other, 22);
        assertEquals(FeedbackActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        clickRow(settings, R.id.tl_other, 23);
        Intent privacy = shadowOf(settings).getNextStartedActivity();
        PrivacyPolicyActivity policy = Robolectric.buildActivity(PrivacyPolicyActivity.class, privacy).setup().get();
        assertTrue(shadowOf((WebView) policy.findViewById(R.id.wv_main)).getLastLoadedUrl().contains("privacy_policy.html?lan="));
        clickRow(settings, R.id.tl_other, 24);
        Intent about = shadowOf(settings).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        assertTrue((about.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        clickRow(settings, R.id.tl_other, 27);
        assertEquals(ChooseLanguageActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        // unlicensed, no developer door: language, rate, feedback, privacy, about; and the upgrade button
        assertEquals(5, ((ThinkList) settings.findViewById(R.id.tl_other)).getChildCount());
        assertEquals(View.VISIBLE, settings.updateNowView.getVisibility());
        settings.updateNowView.performClick();
        assertEquals(ProLicenseUpgradeActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        app.getSharedPreferences("main", 0).edit().putBoolean("developer_door_opened", true).putBoolean("debug_enabled", true).commit();
        settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        clickRow(settings, R.id.tl_other, 26);
        assertEquals(DeveloperMainMenuActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void proUserGetsTheManageSubscriptionRowAndNoUpgradeButton() throws Exception {
        PaidStore.open(app);
        PaidStore.buyLifetimePro();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals(View.GONE, settings.updateNowView.getVisibility());
        clickRow(settings, R.id.tl_other, 28);
        assertEquals("https://play.google.com/store/account/subscriptions?package=" + app.getPackageName(),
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
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertNotNull(password.getAnimation());
        idle();

        assertTrue(dialog.isShowing());
        assertFalse(app.getSharedPreferences("main", 0).getBoolean("developer_door_opened", false));
        assertNull(shadowOf(about).getNextStartedActivity());
        assertFalse(about.isFinishing());

        dialog.dismiss();
        app.getSharedPreferences("main", 0).edit().putBoolean("developer_door_opened", true).commit();
        about.findViewById(R.id.tv_copy_right).performLongClick();
        assertEquals(DeveloperMainMenuActivity.class.getName(),
                shadowOf(about).getNextStartedActivity().getComponent().getClassName());
    }
}
