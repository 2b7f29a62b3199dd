/*
 * Walks SaveLimitManager through a day of free saves, a change of day and a purchase. The day
 * change is simulated by rewriting last_save_date in the main prefs. The purchase goes through the
 * PaidStore test helper.
 */
package app.save;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import app.storage.prefs.PrefStore;
import testsupport.Device;
import testsupport.PaidStore;

/**
 * The daily limit of free saves: app_FreeNumberPerDay (3) a day for a free user, counted afresh
 * each day, none for a licensed user.
 */
@RunWith(RobolectricTestRunner.class)
public class SaveLimitManagerTest {
    @Rule
    public final Device device = new Device();

    @Test
    public void theFreeCountStartsAfreshTheNextDayAndALicensedUserIsNeverLimited() throws Exception {
        SaveLimitManager limit = SaveLimitManager.getInstance(device.app);
        for (int i = 0; i < 3; i++) {
            assertFalse(limit.isSaveLimitReached());
            limit.consumeFreeSave();
        }
        assertTrue(limit.isSaveLimitReached());

        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        // Calendar.MONTH is zero-based and no part is padded, so yesterday's key is built the same
        // unpadded way as year, month, day concatenated.
        device.app.getSharedPreferences("main", 0).edit().putString("last_save_date", yesterday.get(Calendar.YEAR)
                + String.valueOf(yesterday.get(Calendar.MONTH)) + yesterday.get(Calendar.DAY_OF_MONTH)).commit();
        // On a new day the check resets the count to the full 3.
        assertFalse(limit.isSaveLimitReached());
        assertEquals(3, PrefStore.getFreeSaveCount(device.app));

        for (int i = 0; i < 3; i++) {
            limit.consumeFreeSave();
        }
        // All 3 saves are spent again first, so only the licence can lift the limit.
        PaidStore.open(device.app);
        PaidStore.buyLifetimePro();
        assertFalse(limit.isSaveLimitReached());
    }
}
