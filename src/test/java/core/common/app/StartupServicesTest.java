package core.common.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.ads.init.VersionUpgradeListener;
import app.analytics.EasyTracker;
import app.analytics.FirstOpenTask;
import app.analytics.handler.FirebaseTrackHandler;
import app.storage.prefs.PrefStore;
import core.common.app.config.InstallReferrerListener;
import core.common.app.config.InstallSourceHelper;
import d.j.b.f.e.k.y;
import studio.photo.ai.common.track.TrackLifecycleCallbacks;

/** What MainApplication sets going at start-up, through the calls it makes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StartupServicesTest {
    private Application app;
    private EasyTracker tracker;
    private List<Pair<String, Bundle>> events;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        events = FirebaseAnalytics.getInstance(app).b.events;
        events.clear();
        tracker = EasyTracker.getInstance();
        tracker.application = app;
        FirebaseTrackHandler handler = new FirebaseTrackHandler(app);
        handler.initialize(app);
        tracker.handlers.add(handler);
        tracker.eventHandlers.add(handler);
    }

    @After
    public void tearDown() {
        EasyTracker.instance = null;
        y.f = null;
    }

    private List<String> eventNames() {
        List<String> names = new ArrayList<>();
        for (Pair<String, Bundle> event : events) {
            names.add(event.first);
        }
        return names;
    }

    @Test
    public void freshInstallAndUpgradeStoreVersionCodes() {
        VersionUpgradeListener listener = new VersionUpgradeListener();
        listener.onFreshInstall(app, 1218);
        PrefStore.setVersionCode(app, 1218);
        assertEquals(1218, PrefStore.getFirstInstallVersionCode(app));
        assertEquals(1218, app.getSharedPreferences("main", 0).getInt("version_code", 0));

        PrefStore.setVersionCode(app, 1100);
        listener.onVersionUpgrade(app, 1100, 1218);
        assertEquals(1218, app.getSharedPreferences("main", 0).getInt("version_code", 0));
        assertEquals(1100, PrefStore.getLastVersionCode(app));
    }

    @Test
    public void firstOpenEventIsSentOnceAfterTwoSeconds() {
        new Handler(Looper.getMainLooper()).postDelayed(new FirstOpenTask(tracker), 2000L);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1999));
        assertTrue(events.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        new FirstOpenTask(tracker).run();
        assertEquals(List.of("th_first_open"), eventNames());
    }

    @Test
    public void pageViewsAndHeartbeatsAreTracked() {
        app.registerActivityLifecycleCallbacks(new TrackLifecycleCallbacks());
        Robolectric.buildActivity(Activity.class).setup();
        HeartbeatManager manager = new HeartbeatManager();
        new HeartbeatTask(manager).run();
        new HeartbeatTask(manager).run();
        assertEquals(List.of("page_view_create", "page_view", "heartbeat", "heartbeat"), eventNames());
        assertEquals(2, events.get(3).second.getInt("count"));
    }

    @Test
    public void installSourceIsRecordedFromTheReferrer() {
        // No install-referrer service on this device: the source stays unknown, to be asked again.
        InstallReferrerClient realClient = InstallReferrerClient.newBuilder(app).build();
        realClient.startConnection(new InstallReferrerListener(app, realClient));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("unknown", InstallSourceHelper.getInstallSource(app));

        Bundle details = new Bundle();
        details.putString("install_referrer", "utm_source=google-play&utm_medium=organic");
        ServedClient client = new ServedClient(new ReferrerDetails(details));
        client.startConnection(new InstallReferrerListener(app, client));
        assertEquals("google-play", InstallSourceHelper.getInstallSource(app));
        assertTrue(client.ended);
    }

    @Test
    @Config(application = BaseApplication.class)
    public void chosenLanguageIsTakenAtStart() {
        app.getSharedPreferences("main", 0).edit().putString("language", "zh_TW").commit();
        app.onCreate();
        assertEquals(Locale.TAIWAN, y.f);
        assertEquals(app, y.d_4);
        assertEquals(Locale.TAIWAN, app.getResources().getConfiguration().getLocales().get(0));
    }

    /** An install-referrer service that answers at once with the given details. */
    private static class ServedClient extends InstallReferrerClient {
        final ReferrerDetails details;
        boolean ended;

        ServedClient(ReferrerDetails details) {
            this.details = details;
        }

        @Override
        public boolean isReady() {
            return !ended;
        }

        @Override
        public void startConnection(InstallReferrerStateListener listener) {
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
