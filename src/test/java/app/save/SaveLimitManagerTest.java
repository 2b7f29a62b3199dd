package app.save;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Calendar;

import app.storage.prefs.PrefStore;
import core.common.app.config.RemoteConfigManager;
import d.j.d.a0.r;
import testsupport.PaidStore;

/**
 * The daily limit of free saves: app_FreeNumberPerDay (3) a day for a free user, counted afresh
 * each day, none for a licensed user.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SaveLimitManagerTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        RemoteConfigManager.firebaseRemoteConfig = new r(app).b("firebase");
        SaveLimitManager.INSTANCE = null;
    }

    @After
    public void tearDown() {
        PaidStore.reset();
        RemoteConfigManager.firebaseRemoteConfig = null;
    }

    @Test
    public void theFreeCountStartsAfreshTheNextDayAndALicensedUserIsNeverLimited() throws Exception {
        SaveLimitManager limit = SaveLimitManager.getInstance(app);
        for (int i = 0; i < 3; i++) {
            assertFalse(limit.isSaveLimitReached());
            limit.consumeFreeSave();
        }
        assertTrue(limit.isSaveLimitReached());

        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        app.getSharedPreferences("main", 0).edit().putString("last_save_date", yesterday.get(Calendar.YEAR)
                + String.valueOf(yesterday.get(Calendar.MONTH)) + yesterday.get(Calendar.DAY_OF_MONTH)).commit();
        assertFalse(limit.isSaveLimitReached());
        assertEquals(3, PrefStore.getFreeSaveCount(app));

        for (int i = 0; i < 3; i++) {
            limit.consumeFreeSave();
        }
        PaidStore.open(app);
        PaidStore.buyLifetimePro();
        assertFalse(limit.isSaveLimitReached());
    }
}
