/*
 * Robolectric tests for the developer screens: reaching the developer menu from Main's settings
 * and opening each screen from it, the pro screen's reset clearing a bought licence, and the basic
 * screen's toggle and copy of the push token. The state each test depends on, preference flags or
 * a purchase, is set before the first screen is built.
 */
package welmero.photoeditor.photoai.main.ui.developer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;

import com.google.firebase.messaging.FirebaseMessaging;
import com.velvotra.director.AdsDebugActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.billing.LicenseChecker;
import app.storage.prefs.PrefStore;
import license.LicenseManager2;
import photo.enhancer.ai.avatar.removal.cutout.retouch.R;
import welmero.photoeditor.photoai.main.ui.activity.MainActivity;
import welmero.photoeditor.photoai.main.ui.activity.SettingsActivity;
import testsupport.Device;
import testsupport.PaidStore;

/**
 * The developer screens, opened from the developer menu.
 */
@RunWith(RobolectricTestRunner.class)
public class DeveloperScreensTest {
    /**
     * Supplies device.app, whose preferences, clipboard and licence the tests set and check.
     */
    @Rule
    public final Device device = new Device();

    /** Main's settings button; with the developer door open and debug on, the developer row opens the menu. */
    @Test
    public void menuOpensEachScreenFromItsEntry() {
        // commit() writes both flags synchronously, before Main and the settings screen are built
        // and read them.
        device.app.getSharedPreferences("main", 0).edit().putBoolean("developer_door_opened", true).putBoolean("debug_enabled", true).commit();
        MainActivity main = Device.main();
        Device.click(main.findViewById(R.id.iv_setting));
        SettingsActivity settings = Device.open(main, SettingsActivity.class);
        Device.click(Device.item(settings, R.id.tl_other, 26));
        DeveloperMainMenuActivity menu = Device.open(settings, DeveloperMainMenuActivity.class);
        Device.click(menu.findViewById(R.id.ll_setting_basic));
        // Each screen must still be alive after opening; a screen that finished during creation
        // would fail here.
        assertFalse(Device.open(menu, DeveloperBasicActivity.class).isFinishing());
        Device.click(menu.findViewById(R.id.ll_setting_pro));
        assertFalse(Device.open(menu, DeveloperProSettingActivity.class).isFinishing());
        Device.click(menu.findViewById(R.id.ll_setting_misc_info));
        assertFalse(Device.open(menu, MiscInfoDebugActivity.class).isFinishing());
        // The last two screens are opened from rows of the ads options list rather than from fixed
        // buttons.
        Device.click(Device.item(menu, R.id.tlv_ads_options, 31));
        assertFalse(Device.open(menu, DeveloperAdsTestActivity.class).isFinishing());
        Device.click(Device.item(menu, R.id.tlv_ads_options, 32));
        assertFalse(Device.open(menu, AdsDebugActivity.class).isFinishing());
    }

    @Test
    public void resetProClearsTheStoredLicence() throws Exception {
        PaidStore.open(device.app);
        PaidStore.buyLifetimePro();
        // Checks that the purchase took effect, so the false result after the reset is not simply
        // the starting state.
        assertTrue(LicenseChecker.getInstance(device.app).isLicensed());

        DeveloperProSettingActivity pro = Robolectric.buildActivity(DeveloperProSettingActivity.class).setup().get();
        Device.click(Device.item(pro, R.id.tlv_online, 2));

        // The reset must clear both the stored licence and what the checker reports.
        assertNull(LicenseManager2.getInstance(device.app).loadLicense());
        assertFalse(LicenseChecker.getInstance(device.app).isLicensed());
    }

    @Test
    public void basicToggleWritesItsPrefAndThePushTokenIsCopied() throws Exception {
        DeveloperBasicActivity basic = Robolectric.buildActivity(DeveloperBasicActivity.class).setup().get();

        // The option starts off false, and a single tap turns it on.
        assertFalse(PrefStore.getKeyIsRequestUsingBase64(device.app));
        Device.click(Device.item(basic, R.id.tlv_basic, 111));
        assertTrue(PrefStore.getKeyIsRequestUsingBase64(device.app));

        // The token arrives asynchronously, so the copy row is tapped only once it is set.
        Device.waitFor(() -> basic.mPushInstanceToken != null);
        Device.click(Device.item(basic, R.id.tlv_basic, 3));
        ClipboardManager clipboard = (ClipboardManager) device.app.getSystemService(ClipboardManager.class);
        // The clipboard's first item must hold exactly the token that the messaging class reports.
        assertEquals(FirebaseMessaging.c().token, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
