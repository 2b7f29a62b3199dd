package testsupport;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.luck.picture.lib.PictureSelectorActivity;
import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.thinklist.ThinkListItemView;

import org.greenrobot.eventbus.EventBus;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

import ai.request.AiImageEditor;
import ai.request.TaskStatusPoller;
import app.activity.ActivityRegistry;
import app.ads.core.ActivityHolder;
import app.ads.core.AdManager;
import app.ads.core.BackToFrontAppOpenAdController;
import app.ads.director.AdDirector;
import app.ads.revenue.AdRevenueRegistry;
import app.analytics.EasyTracker;
import app.billing.LicenseChecker;
import app.billing.ProLicensePriceController;
import app.model.ToolGuide;
import app.save.SaveLimitManager;
import app.ui.adapter.MainFunctionAdapter;
import com.velvotra.core.AdsAppStateController;
import com.velvotra.director.EmptyHeldActivity;
import core.common.app.HeartbeatManager;
import core.common.app.config.RemoteConfigManager;
import core.common.license.api.StoreConfig;
import d.j.b.f.e.k.y;
import d.j.d.a0.k_2;
import lib.framework.license.business.controller.LicenseStatusHolder;
import license.BillingHelper;
import license.LicenseManager;
import license.LicenseManager2;
import photo.enhancer.ai.avatar.removal.cutout.retouch.R;
import standin.aiserver.AiServer;
import standin.storeserver.StoreServer;
import welmero.photoeditor.photoai.application.MainApplication;
import welmero.photoeditor.photoai.main.ui.activity.MainActivity;
import welmero.photoeditor.photoai.main.ui.toolbar.EditBarType;

/**
 * This machine as the device the app runs on, for the start command and every test on the real
 * MainApplication (a JUnit rule): a device id, the AI server and the refusing store server
 * stand-ins, and the settings a user or device can give pointing the app at them (remote-config
 * local overrides for the AI base URLs, base64 requests and the ad unit ids; the store host).
 * Afterwards it stops the servers and drops the app's singletons, which Robolectric would keep
 * into the next test.
 */
public final class Device extends ExternalResource {
    public MainApplication app;
    public AiServer ai;
    private StoreServer store;

    @Override
    protected void before() throws Exception {
        app = (MainApplication) RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5a3c9e17b02f4d68");
        // A device has its id before the app starts: the licence parts made at the start without it are made again.
        LicenseManager2.instance = null;
        LicenseChecker.instance = null;
        BillingHelper.instance = null;
        ProLicensePriceController.instance = null;
        // one shared storage, as on a device: the public folders lie in it
        File storage = new File(app.getFilesDir().getParentFile(), "storage");
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
        ShadowEnvironment.setExternalStoragePublicDirectory(storage.toPath());
        ai = AiServer.start(0);
        store = StoreServer.start(0);
        setLocal("app_AiApiGlobalBaseUrl", ai.getBaseUrl());
        setLocal("app_AiApiAsiaBaseUrl", ai.getBaseUrl());
        setLocal("app_IsRequestUsingBase64", "true");
        setLocal("_UnitIds", "{\"mediation\":\"admob\",\"interstitial\":\"unit-i\",\"rewarded\":\"unit-r\","
                + "\"native\":\"unit-n\",\"banner\":\"unit-b\",\"appOpen\":\"[\\\"unit-o\\\"]\"}");
        StoreConfig.getInstance(app).storeHost = store.getBaseUrl();
    }

    @Override
    protected void after() {
        ai.stop();
        store.stop();
        PaidStore.reset();
        LicenseManager.licenseCheckRequired = false;
        for (Object module : app.modules) {
            if (EventBus.getDefault().isRegistered(module)) {
                EventBus.getDefault().unregister(module);
            }
        }
        HeartbeatManager.instance.timer.cancel();
        HeartbeatManager.instance = null;
        RemoteConfigManager.firebaseRemoteConfig = null;
        RemoteConfigManager.configHandler = null;
        RemoteConfigManager.initialized = false;
        RemoteConfigManager.configApplied = false;
        EasyTracker.instance = null;
        StoreConfig.instance = null;
        LicenseManager2.instance = null;
        LicenseChecker.instance = null;
        BillingHelper.instance = null;
        ProLicensePriceController.instance = null;
        LicenseStatusHolder.instance = null;
        SaveLimitManager.INSTANCE = null;
        AiImageEditor.instance = null;
        TaskStatusPoller.getInstance().reset();
        ActivityRegistry.instance = null;
        AdManager.instance = null;
        ActivityHolder.instance = null;
        AdsAppStateController.instance = null;
        BackToFrontAppOpenAdController.instance = null;
        AdRevenueRegistry.instance = null;
        AdDirector.lastInterstitialTime = 0;
        AdDirector.lastAppOpenTime = 0;
        AdDirector.sceneShowTimes.clear();
        for (EditBarType type : EditBarType.values()) {
            type.setApply(false);
        }
        y.f = null;
        FirebaseAnalytics.getInstance(app).b.events.clear();
    }

    /** A remote-config value set on this device (read on every get). */
    public void setLocal(String key, String value) {
        app.getSharedPreferences(k_2.LOCAL_SETTING, 0).edit().putString(key, value).commit();
    }

    /** Main, where the user begins a job once the app has started. */
    public static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Taps Main's tool of the given kind in its list of more tools. */
    public static void tool(MainActivity main, EditBarType type) {
        RecyclerView tools = main.findViewById(R.id.rv_more_fun);
        List<ToolGuide> items = ((MainFunctionAdapter) tools.getAdapter()).items;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).type == type) {
                click(row(tools, i));
                return;
            }
        }
        throw new AssertionError("no tool " + type);
    }

    /** A picture (PNG) in the app's Pictures folder, where the picker finds it. */
    public File picture(String name, Bitmap bitmap) throws IOException {
        File file = new File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Picks the picture at the position (newest first) in the picker the host opened. */
    public static void pick(Activity host, int position) {
        open(host, PictureSelectorActivity.class).onItemClick(null, null, position, position);
    }

    /** The screen `from` started last of the given kind (others it started are passed over), created and shown. */
    public static <T extends Activity> T open(Activity from, Class<T> screen) {
        for (Intent intent = shadowOf(from).getNextStartedActivity(); intent != null; intent = shadowOf(from).getNextStartedActivity()) {
            if (intent.getComponent().getClassName().equals(screen.getName())) {
                return Robolectric.buildActivity(screen, intent).setup().get();
            }
        }
        throw new AssertionError("not started: " + screen.getSimpleName());
    }

    /** Whether the screen is among those started since the last look (the app starts others on its own, such as its ad loader). */
    public static boolean started(Activity from, Class<? extends Activity> screen) {
        boolean found = false;
        for (Intent intent = shadowOf(from).getNextStartedActivity(); intent != null; intent = shadowOf(from).getNextStartedActivity()) {
            found |= intent.getComponent() != null && intent.getComponent().getClassName().equals(screen.getName());
        }
        return found;
    }

    /** The next screen started, passing over EmptyHeldActivity, which the app starts to load ads as it comes to the front. */
    public static Intent nextStarted(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        while (intent != null && intent.getComponent() != null && intent.getComponent().getClassName().equals(EmptyHeldActivity.class.getName())) {
            intent = shadowOf(from).getNextStartedActivity();
        }
        return intent;
    }

    /** Taps the view as a user does: it must be shown, with a size, once the screen is drawn. */
    public static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("not on screen: " + view, view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row of the list at the position, laid out on a 1080 x 1920 screen. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The row with the item id in the screen's ThinkList. */
    public static View item(Activity screen, int listId, int itemId) {
        ThinkList list = screen.findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i) instanceof ThinkListItemView && ((ThinkListItemView) list.getChildAt(i)).itemId == itemId) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + itemId);
    }

    /** Runs the main looper (and its clock) until the condition holds; servers, loads and polls run on threads of their own. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 60000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }
}
