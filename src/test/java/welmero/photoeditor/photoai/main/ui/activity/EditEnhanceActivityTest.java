package welmero.photoeditor.photoai.main.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelectorActivity;
import com.velvotra.core.AdsAppStateController;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import ai.request.AiImageEditor;
import ai.request.PhotoUtils;
import app.ads.core.AdManager;
import app.ads.init.AppInitializer;
import app.billing.LicenseChecker;
import app.context.LocaleUtil;
import app.editor.dialogs.EditProgressDialog2;
import app.editor.dialogs.EnhanceDialog;
import app.editor.dialogs.SaveResultDialogFragment;
import app.save.SaveLimitManager;
import app.storage.prefs.PrefStore;
import app.ui.dialog2.BackToEditDialog;
import app.ui.dialog2.DailyLimitDialog;
import app.ui.dialog2.SaveOptionsDialog;
import app.ui.dialog2.UploadErrorDialog;
import core.common.app.config.RemoteConfigManager;
import d.j.b.f.e.k.y;
import d.j.d.a0.k_2;
import d.j.d.a0.r;
import license.LicenseManager2;
import photo.enhancer.ai.avatar.removal.cutout.retouch.R;
import standin.aiserver.AiServer;
import testsupport.PaidStore;
import welmero.photoeditor.photoai.application.MainApplication;

/**
 * The Enhance job from Main's Enhance entry and the photo the picker returns, against the local AI
 * server stand-in: the result shown before/after, the Filters and Beauty tools, a failed request;
 * then the save flow: the daily free count, the watermark, the saved file and its sharing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EditEnhanceActivityTest {
    private Application app;
    private AiServer server;

    /** Sets up what the app's start would: contexts, remote config (base64 requests to the server). */
    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();

        LocaleUtil.appContext = app;
        y.d_4 = app;
        RemoteConfigManager.firebaseRemoteConfig = new r(app).b("firebase");
        server = AiServer.start(0);
        setLocal("app_AiApiGlobalBaseUrl", server.getBaseUrl());
        setLocal("app_IsRequestUsingBase64", "true");
        SaveLimitManager.INSTANCE = null;
        LicenseChecker.instance = null;
        LicenseManager2.instance = null;
        // no screen of an earlier test counts as started
        AdsAppStateController.instance = null;
        // one shared storage, as on a device: the public folders lie in it
        File storage = new File(app.getFilesDir().getParentFile(), "storage");
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
        ShadowEnvironment.setExternalStoragePublicDirectory(storage.toPath());
        // a warm, low-contrast photo in the pictures folder the picker lists
        Bitmap photo = Bitmap.createBitmap(96, 72, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 96; x++) {
            for (int yy = 0; yy < 72; yy++) {
                photo.setPixel(x, yy, Color.rgb(96 + x * 2 / 3, 80 + x / 3, 64));
            }
        }
        File dir = app.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "photo.jpg"))) {
            photo.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
    }

    @After
    public void tearDown() {
        AdManager.instance = null;
        PaidStore.reset();
        server.stop();
        AiImageEditor.instance = null;
        RemoteConfigManager.firebaseRemoteConfig = null;
    }

    private void setLocal(String key, String value) {
        app.getSharedPreferences(k_2.LOCAL_SETTING, 0).edit().putString(key, value).commit();
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Main's Enhance entry: the first use shows its tip, then the picker; the picked photo opens the editor. */
    private EditEnhanceActivity openEditor() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.cl_main).performClick();
        StartTipActivity tip = Robolectric.buildActivity(StartTipActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        tip.findViewById(R.id.tv_start).performClick();
        PictureSelectorActivity picker = Robolectric.buildActivity(PictureSelectorActivity.class,
                shadowOf(tip).getNextStartedActivity()).setup().get();
        picker.onItemClick(null, null, 0, 0);
        return Robolectric.buildActivity(EditEnhanceActivity.class, shadowOf(tip).getNextStartedActivity()).setup().get();
    }

    /** The processing dialog shows the photo; its start button sends it to the AI server. */
    private EditEnhanceActivity enhance() throws Exception {
        EditEnhanceActivity activity = openEditor();
        EditProgressDialog2 dialog = activity.processingFragment;
        idleUntil(() -> activity.originalBitmap != null && activity.bitmapLayerView.beforeBitmap != null);
        dialog.featureLayout.performClick();
        idleUntil(() -> activity.processState == 2);
        return activity;
    }

    /** The AI server cannot be reached: the editor shows its failure dialog with the code and reason. */
    @Test
    @Config(application = MainApplication.class)
    public void aFailedRequestShowsTheFailureDialog() throws Exception {
        EditEnhanceActivity activity = openEditor();
        idleUntil(() -> activity.originalBitmap != null);
        server.stop();
        activity.processingFragment.featureLayout.performClick();
        idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("ProcessFailedFragment") != null);

        UploadErrorDialog failed = (UploadErrorDialog) activity.getSupportFragmentManager().findFragmentByTag("ProcessFailedFragment");
        TextView reason = failed.getView().findViewById(R.id.tv_context);
        assertEquals(app.getString(R.string.msg_network_error_failed), reason.getText().toString());
        assertEquals(View.VISIBLE, activity.processingFragment.featureLayout.getVisibility());
        assertEquals(3, activity.processState);
    }

    private static int red(Bitmap bitmap) {
        return Color.red(bitmap.getPixel(2, bitmap.getHeight() / 2));
    }

    @Test
    public void thePickedPhotoComesBackEnhancedAndIsShownAfterTheOriginal() throws Exception {
        EditEnhanceActivity activity = enhance();

        Bitmap before = activity.bitmapLayerView.beforeBitmap;
        Bitmap after = activity.bitmapLayerView.afterBitmap;
        assertNotNull(after);
        // the server stretched the contrast: the dark left edge got darker
        assertTrue(red(after) + 40 < red(before));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("ProcessingImagesFragment"));
    }

    private EnhanceDialog openTool(EditEnhanceActivity activity, int position) throws Exception {
        idleUntil(() -> activity.recyclerView.findViewHolderForAdapterPosition(position) != null);
        activity.recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment tool = activity.getSupportFragmentManager().findFragmentByTag("EditEnhanceFragment");
        return (EnhanceDialog) tool;
    }

    @Test
    public void aFilterAndABeautyRequestChangeTheShownPicture() throws Exception {
        setLocal("app_BeautySupportFreeTrial", "true");
        EditEnhanceActivity activity = enhance();
        Bitmap enhanced = activity.bitmapLayerView.afterBitmap;

        // Filters: "Mono" takes the colour out
        EnhanceDialog filters = openTool(activity, 0);
        RecyclerView list = filters.getView().findViewById(R.id.rv_toolbar);
        list.scrollToPosition(6);
        idleUntil(() -> list.findViewHolderForAdapterPosition(6) != null);
        list.findViewHolderForAdapterPosition(6).itemView.performClick();
        idleUntil(() -> filters.enhancedBitmap != null);
        filters.getView().findViewById(R.id.iv_submit).performClick();
        idleUntil(() -> activity.bitmapLayerView.afterBitmap != enhanced);
        Bitmap mono = activity.bitmapLayerView.afterBitmap;
        int p = mono.getPixel(10, 10);
        assertEquals(Color.red(p), Color.blue(p), 2);

        // Beauty: the server smooths and lightens the filtered picture
        EnhanceDialog beauty = openTool(activity, 1);
        RecyclerView presets = beauty.getView().findViewById(R.id.rv_toolbar);
        idleUntil(() -> presets.findViewHolderForAdapterPosition(1) != null);
        presets.findViewHolderForAdapterPosition(1).itemView.performClick();
        idleUntil(() -> beauty.enhancedBitmap != null);
        beauty.getView().findViewById(R.id.iv_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap retouched = activity.bitmapLayerView.afterBitmap;
        assertTrue(Color.red(retouched.getPixel(10, 10)) > Color.red(p) + 10);
    }

    /** What the app's start does for ads: unit ids from remote config, AppInitializer, the first screen. */
    private void startAds(AppCompatActivity firstScreen) {
        setLocal("_UnitIds", "{\"mediation\":\"admob\",\"interstitial\":\"unit-i\",\"rewarded\":\"unit-r\","
                + "\"native\":\"unit-n\",\"banner\":\"unit-b\",\"appOpen\":\"[\\\"unit-o\\\"]\"}");
        AdManager.instance = null;
        AppInitializer initializer = new AppInitializer();
        initializer.onAppCreate(app);
        initializer.onRemoteConfigReady(app);
        AdManager.getInstance().startLoading(firstScreen);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Fragment shown(EditEnhanceActivity activity, String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Closes the ad placeholder on screen, if any, the way the user does. */
    private static void closeAd() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Dialog ad = ShadowDialog.getLatestDialog();
        if (ad != null && ad.isShowing()) {
            ad.dismiss();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Save -> "save with an ad" -> the reward video -> the saved result; returns the result screen. */
    private SaveResultDialogFragment saveWithAd(EditEnhanceActivity activity) throws Exception {
        activity.findViewById(R.id.tv_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SaveOptionsDialog options = (SaveOptionsDialog) shown(activity, "StartSavingFragment");
        options.getView().findViewById(R.id.ll_save_ad).performClick();
        closeAd();
        idleUntil(() -> shown(activity, "SaveResultFragment") != null);
        // the rate prompt comes a second later
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return (SaveResultDialogFragment) shown(activity, "SaveResultFragment");
    }

    /** Pixels of the saved photo's lower right quarter much lighter than the picture it was saved from. */
    private static int lighterPixels(String savedPath, Bitmap picture) {
        Bitmap saved = BitmapFactory.decodeFile(savedPath);
        int count = 0;
        for (int x = saved.getWidth() / 2; x < saved.getWidth(); x++) {
            for (int yy = saved.getHeight() / 2; yy < saved.getHeight(); yy++) {
                if (Color.green(saved.getPixel(x, yy)) > Color.green(picture.getPixel(x, yy)) + 60) {
                    count++;
                }
            }
        }
        return count;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aFreeUserSavesTheDaysFreeCountWithAWatermarkThenMeetsTheLimit() throws Exception {
        setLocal("app_IsFreeSaveDialogModel", "true");
        setLocal("app_IsNeedAddWatermark", "true");
        AppCompatActivity main = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        startAds(main);
        EditEnhanceActivity activity = enhance();
        closeAd();
        Bitmap result = activity.resultBitmap;

        SaveResultDialogFragment saved = null;
        for (int i = 0; i < 3; i++) {
            saved = saveWithAd(activity);
            saved.getView().findViewById(R.id.iv_back).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            ((BackToEditDialog) shown(activity, "BackToEditConfirmFragment")).getView().findViewById(R.id.tv_continue).performClick();
            closeAd();
            idleUntil(() -> shown(activity, "SaveResultFragment") == null);
        }
        File[] files = new File(PrefStore.getSavePicDirPath(app)).listFiles();
        assertEquals(3, files.length);
        assertEquals(new File(PrefStore.getSavePicDirPath(app)), new File(saved.filePath).getParentFile());
        assertTrue(lighterPixels(saved.filePath, result) > 20);

        activity.findViewById(R.id.tv_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity, "DailyLimitDialogFragment") instanceof DailyLimitDialog);
    }

    /** The user buys lifetime Pro (the billing stand-in is paid by the test). */
    private void buyPro() throws Exception {
        PaidStore.open(app);
        PaidStore.buyLifetimePro();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aLicensedUsersSaveHasNoWatermarkAndIsOfferedForSharing() throws Exception {
        buyPro();
        setLocal("app_IsNeedAddWatermark", "true");
        EditEnhanceActivity activity = enhance();

        SaveResultDialogFragment saved = saveWithAd(activity);
        assertEquals(new File(PrefStore.getSavePicDirPath(app)), new File(saved.filePath).getParentFile());
        assertEquals(0, lighterPixels(saved.filePath, activity.resultBitmap));
        // the saved edit is also kept as a draft
        File draft = new File(PhotoUtils.getDataDir(app, "draft"), activity.draftItem.getId());
        idleUntil(() -> new File(draft, "draftId_" + draft.getName() + ".json").exists());
        assertTrue(activity.draftItem.getResultBitmapUrl().startsWith(draft.getPath()));

        RecyclerView targets = saved.getView().findViewById(R.id.rv_shape_list);
        idleUntil(() -> targets.findViewHolderForAdapterPosition(3) != null);
        targets.findViewHolderForAdapterPosition(3).itemView.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri photo = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(new File(saved.filePath).getName(), photo.getLastPathSegment());
    }
}
