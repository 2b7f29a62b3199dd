/*
 * Exercises RemoteConfig reads through the Device rule. It covers bundled defaults, and falling
 * back to the caller's default when a key is missing or its value can't be parsed. It also checks
 * that local values written by Device.setLocal win over defaults, and that RemoteConfigManager's
 * fetch-complete path applies the config once. Keys are passed raw, through resolveKey, or built
 * by getKey from a group and a name.
 */
package app.config;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.gms.tasks.Tasks;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import app.storage.prefs.RemoteConfigs;
import core.common.app.config.ConfigFetchCompleteListener;
import core.common.app.config.RemoteConfigManager;
import testsupport.Device;

/** Remote config as MainApplication sets it up: the client with the bundled defaults. */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {
    @Rule
    public final Device device = new Device();
    /**
     * One shared instance; its values come from the Device rule's local store over the bundled
     * defaults.
     */
    private final RemoteConfig config = RemoteConfig.getInstance();

    @Test
    public void bundledDefaultIsServed() {
        // No local value is set, so the 6 is the bundled default.
        assertEquals(6, config.getLong(config.resolveKey("app_MaxPhotoCount"), 0));
        assertTrue(config.getBoolean(config.getKey("ads", "IsAppOpenAdEnabled"), false));
        assertTrue(RemoteConfigs.isRequestUsingAsyncMode());
    }

    @Test
    public void missingOrUnreadableValueGivesCallersDefault() {
        assertEquals(7, config.getLong("app_NoSuchKey", 7));
        assertTrue(config.getBoolean("app_NoSuchKey", true));
        assertEquals("x", config.getString("app_NoSuchKey", "x"));
        assertNull(config.getStringArray("app_NoSuchKey", null));
        assertNull(config.getJson("app_NoSuchKey", null));
        // With no com_VersionId value, the version id is null.
        assertNull(config.getVersionId());
        device.setLocal("app_MaxPhotoCount", "many");
        device.setLocal("app_IsRequestUsingAsyncMode", "maybe");
        // "many" is not a number, so the caller's 9 comes back; "maybe" is not a boolean, so the
        // async flag keeps its true default.
        assertEquals(9, config.getLong("app_MaxPhotoCount", 9));
        assertTrue(RemoteConfigs.isRequestUsingAsyncMode());
    }

    @Test
    public void localValueOverridesDefault() {
        device.setLocal("app_AiApiGlobalBaseUrl", "http://127.0.0.1:8080");
        device.setLocal("app_IsRequestUsingAsyncMode", "false");
        device.setLocal("com_VersionId", "3");
        device.setLocal("_DisabledScenes", "[\"I_EditExit\",\"B_EditBottomBanner\"]");
        device.setLocal("app_ProPromotion_PlayIabProductItems", "{\"iab_product_items\":[]}");
        assertEquals("http://127.0.0.1:8080", config.getString(config.resolveKey("app_AiApiGlobalBaseUrl"), null));
        assertFalse(RemoteConfigs.isRequestUsingAsyncMode());
        // The version id is returned as the stored string "3".
        assertEquals("3", config.getVersionId());
        // getKey with an empty group must resolve to the _DisabledScenes key set above, and the
        // JSON array comes back as its two entries in order.
        assertArrayEquals(new String[]{"I_EditExit", "B_EditBottomBanner"},
                config.getStringArray(config.getKey("", "DisabledScenes"), null));
        assertEquals("{\"iab_product_items\":[]}", RemoteConfigs.getProPromotionPlayIabProductItems());
    }

    @Test
    public void configIsAppliedOnceThenRefreshed() {
        // the start's own fetch has answered
        shadowOf(Looper.getMainLooper()).idle();
        // calls[0] counts apply, calls[1] counts refreshed.
        int[] calls = new int[2];
        RemoteConfigManager.configHandler = new RemoteConfigManager.ConfigHandler() {
            @Override
            public void apply() {
                calls[0]++;
            }

            @Override
            public void refreshed() {
                calls[1]++;
            }
        };
        // Clearing configApplied makes the next completed fetch the first one, which should call
        // apply.
        RemoteConfigManager.configApplied = false;
        new ConfigFetchCompleteListener(0L).onComplete(Tasks.forResult(new ArrayList<>()));
        // A refresh and a looper idle sit between the two completions; across all of them the
        // config must be applied once and refreshed once.
        config.refresh();
        shadowOf(Looper.getMainLooper()).idle();
        new ConfigFetchCompleteListener(0L).onComplete(Tasks.forResult(new ArrayList<>()));
        assertEquals(1, calls[0]);
        assertEquals(1, calls[1]);
    }
}
