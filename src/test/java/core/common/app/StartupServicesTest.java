/*
 * Checks start-up work of the application as the Device rule has already started it. This covers
 * version codes stored for a fresh install and an upgrade, the delayed first-open event, page-view
 * and heartbeat events, and the install source taken from the install referrer. The analytics
 * checks read the events list reached through the FirebaseAnalytics instance, which eventNames
 * reduces to names. ServedClient lets the referrer path run without a referrer service on the
 * device.
 */
package core.common.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.util.Pair;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.ads.init.VersionUpgradeListener;
import app.analytics.EasyTracker;
import app.analytics.FirstOpenTask;
import app.storage.prefs.PrefStore;
import core.common.app.config.InstallReferrerListener;
import core.common.app.config.InstallSourceHelper;
import testsupport.Device;

/** What MainApplication sets going at start-up, on the app as it has started. */
@RunWith(RobolectricTestRunner.class)
public class StartupServicesTest {
    @Rule
    public final Device device = new Device();

    /**
     * Keeps only the first element of each recorded pair, in the order recorded, so tests can
     * check presence and counts by name.
     */
    private List<String> eventNames() {
        List<String> names = new ArrayList<>();
        for (Pair<String, Bundle> event : FirebaseAnalytics.getInstance(device.app).b.events) {
            names.add(event.first);
        }
        return names;
    }

    @Test
    public void aFreshInstallStoresItsVersionCodeAndAnUpgradeTheOldOne() {
        assertEquals(1218, PrefStore.getFirstInstallVersionCode(device.app));
        assertEquals(1218, device.app.getSharedPreferences("main", 0).getInt("version_code", 0));

        // Puts back an older stored version, so the upgrade listener sees a move from 1100 to
        // 1218, as after an update.
        PrefStore.setVersionCode(device.app, 1100);
        new VersionUpgradeListener().onVersionUpgrade(device.app, 1100, 1218);
        assertEquals(1218, device.app.getSharedPreferences("main", 0).getInt("version_code", 0));
        assertEquals(1100, PrefStore.getLastVersionCode(device.app));
    }

    @Test
    public void firstOpenEventIsSentOnceTwoSecondsAfterStart() {
        // At 1999 ms after start the event must still be pending; the single extra millisecond
        // below reaches the two-second mark.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1999));
        assertFalse(eventNames().contains("th_first_open"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        // Running the task again by hand must not add a second event.
        new FirstOpenTask(EasyTracker.getInstance()).run();
        assertEquals(1, Collections.frequency(eventNames(), "th_first_open"));
    }

    @Test
    public void pageViewsAndHeartbeatsAreTracked() throws Exception {
        Robolectric.buildActivity(Activity.class).setup();
        // The first beat comes at once, on the heartbeat timer's thread.
        Device.waitFor(() -> eventNames().contains("heartbeat"));
        // A second beat, run by hand on this thread, follows the timer's first, so the last event
        // carries count 2.
        new HeartbeatTask(HeartbeatManager.instance).run();
        List<Pair<String, Bundle>> events = FirebaseAnalytics.getInstance(device.app).b.events;
        assertTrue(eventNames().containsAll(List.of("page_view_create", "page_view")));
        assertEquals("heartbeat", events.get(events.size() - 1).first);
        assertEquals(2, events.get(events.size() - 1).second.getInt("count"));
    }

    @Test
    public void installSourceIsRecordedFromTheReferrer() {
        // No install-referrer service on this device: the start left the source unknown, to be asked again.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("unknown", InstallSourceHelper.getInstallSource(device.app));

        Bundle details = new Bundle();
        details.putString("install_referrer", "utm_source=google-play&utm_medium=organic");
        ServedClient client = new ServedClient(new ReferrerDetails(details));
        // The listener gets OK at once, reads the referrer string, and stores google-play from its
        // utm_source as the install source. It then ends the connection, which the ended flag
        // records.
        client.startConnection(new InstallReferrerListener(device.app, client));
        assertEquals("google-play", InstallSourceHelper.getInstallSource(device.app));
        assertTrue(client.ended);
    }

    /** An install-referrer service that answers at once with the given details. */
    private static class ServedClient extends InstallReferrerClient {
        final ReferrerDetails details;
        boolean ended;

        ServedClient(ReferrerDetails details) {
            this.details = details;
        }

        /**
         * Reports ready until endConnection is called.
         */
        @Override
        public boolean isReady() {
            return !ended;
        }

        @Override
        public void startConnection(InstallReferrerStateListener listener) {
            // Answers synchronously, so the listener's whole path runs inside startConnection and
            // its results can be asserted right after.
            listener.onInstallReferrerSetupFinished(InstallReferrerClient.InstallReferrerResponse.OK);
        }

        @Override
        public void endConnection() {
            ended = true;
        }

        @Override
        public ReferrerDetails getInstallReferrer() {
            return details;
        }
    }
}
