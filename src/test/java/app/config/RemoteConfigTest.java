package app.config;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.res.XmlResourceParser;
import android.os.Looper;

import com.google.android.gms.tasks.Tasks;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.storage.prefs.RemoteConfigs;
import core.common.app.config.ConfigFetchCompleteListener;
import core.common.app.config.RemoteConfigManager;
import d.j.d.a0.k_2;
import d.j.d.a0.r;
import photo.enhancer.ai.avatar.removal.cutout.retouch.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RemoteConfigTest {
    private Application app;
    private final RemoteConfig config = RemoteConfig.getInstance();

    /** Sets up remote config as MainApplication does: the client with the bundled defaults. */
    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        k_2 client = new r(app).b("firebase");
        Map<String, String> defaults = new HashMap<>();
        XmlResourceParser parser = app.getResources().getXml(R.xml.firebase_remote_config_default);
        String tag = null;
        String key = null;
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                tag = parser.getName();
            } else if (event == XmlPullParser.TEXT && "key".equals(tag)) {
                key = parser.getText();
            } else if (event == XmlPullParser.TEXT && "value".equals(tag)) {
                defaults.put(key, parser.getText());
            }
        }
        client.f.d(new d.j.d.a0.s.k_2(new JSONObject(defaults), d.j.d.a0.s.k_2.a, new JSONArray(), new JSONObject()));
        RemoteConfigManager.firebaseRemoteConfig = client;
    }

    @After
    public void tearDown() {
        RemoteConfigManager.firebaseRemoteConfig = null;
        RemoteConfigManager.configHandler = null;
        RemoteConfigManager.configApplied = false;
        RemoteConfigManager.initialized = false;
    }

    private void setLocal(String key, String value) {
        app.getSharedPreferences(k_2.LOCAL_SETTING, 0).edit().putString(key, value).commit();
    }

    @Test
    public void bundledDefaultIsServed() {
        assertEquals(6, config.getLong(config.resolveKey("app_MaxPhotoCount"), 0));
        assertEquals("https://aiapi.example", config.getString(config.resolveKey("app_AiApiGlobalBaseUrl"), null));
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
        assertNull(config.getVersionId());
        setLocal("app_MaxPhotoCount", "many");
        setLocal("app_IsRequestUsingAsyncMode", "maybe");
        assertEquals(9, config.getLong("app_MaxPhotoCount", 9));
        assertTrue(RemoteConfigs.isRequestUsingAsyncMode());
    }

    @Test
    public void localValueOverridesDefault() {
        setLocal("app_AiApiGlobalBaseUrl", "http://127.0.0.1:8080");
        setLocal("app_IsRequestUsingAsyncMode", "false");
        setLocal("com_VersionId", "3");
        setLocal("_DisabledScenes", "[\"I_EditExit\",\"B_EditBottomBanner\"]");
        setLocal("app_ProPromotion_PlayIabProductItems", "{\"iab_product_items\":[]}");
        assertEquals("http://127.0.0.1:8080", config.getString(config.resolveKey("app_AiApiGlobalBaseUrl"), null));
        assertFalse(RemoteConfigs.isRequestUsingAsyncMode());
        assertEquals("3", config.getVersionId());
        assertArrayEquals(new String[]{"I_EditExit", "B_EditBottomBanner"},
                config.getStringArray(config.getKey("", "DisabledScenes"), null));
        assertEquals("{\"iab_product_items\":[]}", RemoteConfigs.getProPromotionPlayIabProductItems());
    }

    @Test
    public void configIsAppliedOnceThenRefreshed() {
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
        RemoteConfigManager.initialized = true;
        new ConfigFetchCompleteListener(0L).onComplete(Tasks.forResult(new ArrayList<>()));
        config.refresh();
        shadowOf(Looper.getMainLooper()).idle();
        new ConfigFetchCompleteListener(0L).onComplete(Tasks.forResult(new ArrayList<>()));
        assertEquals(1, calls[0]);
        assertEquals(1, calls[1]);
    }
}
