package welmero.photoeditor.photoai.main.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

import ai.request.PhotoUtils;
import app.ads.core.AdManager;
import app.editor.dialogs.EditProgressDialog2;
import app.editor.dialogs.EnhanceDialog;
import app.editor.dialogs.RemoveFragment;
import app.editor.dialogs.SaveProDialogFragment;
import app.editor.dialogs.SaveResultDialogFragment;
import app.storage.prefs.PrefStore;
import app.ui.dialog2.BackToEditDialog;
import app.ui.dialog2.DailyLimitDialog;
import app.ui.dialog2.SaveOptionsDialog;
import app.ui.dialog2.UploadErrorDialog;
import app.upload.OssManager;
import photo.enhancer.ai.avatar.removal.cutout.retouch.R;
import testsupport.Device;
import testsupport.PaidStore;

/**
 * The Enhance job from Main's Enhance entry and the photo the picker returns, against the local AI
 * server stand-in: the result shown before/after, the Filters, Beauty and Remove tools, a failed request;
 * then the save flow: the Pro save sheet, the daily free count and its limit dialog, the watermark,
 * the saved file and its sharing.
 */
@RunWith(RobolectricTestRunner.class)
public class EditEnhanceActivityTest {
    @Rule
    public final Device device = new Device();

    /** The photo the user picks: a warm, low-contrast one unless the test gives another. */
    private Bitmap photo;

    /** Main's Enhance entry: the first use shows its tip, then the picker; the picked photo opens the editor. */
    private EditEnhanceActivity openEditor(boolean ads) throws Exception {
        if (photo == null) {
            photo = Bitmap.createBitmap(96, 72, Bitmap.Config.ARGB_8888);
            for (int x = 0; x < 96; x++) {
                for (int yy = 0; yy < 72; yy++) {
                    photo.setPixel(x, yy, Color.rgb(96 + x * 2 / 3, 80 + x / 3, 64));
                }
            }
        }
        device.picture("photo.png", photo);
        MainActivity main = Device.main();
        if (ads) {
            // as the landing screen does on the way to Main
            AdManager.getInstance().startLoading(main);
        }
        Device.click(main.findViewById(R.id.cl_main));
        StartTipActivity tip = Device.open(main, StartTipActivity.class);
        Device.click(tip.findViewById(R.id.tv_start));
        Device.pick(tip, 0);
        return Device.open(tip, EditEnhanceActivity.class);
    }

    /** The processing dialog shows the photo; its start button sends it to the AI server. */
    private EditEnhanceActivity enhance(boolean ads) throws Exception {
        EditEnhanceActivity activity = openEditor(ads);
        EditProgressDialog2 dialog = activity.processingFragment;
        Device.waitFor(() -> activity.originalBitmap != null && activity.bitmapLayerView.beforeBitmap != null);
        Device.click(dialog.featureLayout);
        Device.waitFor(() -> activity.processState == 2);
        return activity;
    }

    /** The AI server cannot be reached: the editor shows its failure dialog with the code and reason. */
    @Test
    public void aFailedRequestShowsTheFailureDialog() throws Exception {
        EditEnhanceActivity activity = openEditor(false);
        Device.waitFor(() -> activity.originalBitmap != null);
        device.ai.stop();
        Device.click(activity.processingFragment.featureLayout);
        Device.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("ProcessFailedFragment") != null);

        UploadErrorDialog failed = (UploadErrorDialog) activity.getSupportFragmentManager().findFragmentByTag("ProcessFailedFragment");
        TextView reason = failed.getView().findViewById(R.id.tv_context);
        assertEquals(device.app.getString(R.string.msg_network_error_failed), reason.getText().toString());
        assertEquals(View.VISIBLE, activity.processingFragment.featureLayout.getVisibility());
        assertEquals(3, activity.processState);
    }

    /** Without base64 the photo is uploaded; on a fresh start the upload address is asked for first, and that request fails. */
    @Test
    public void aFailedUploadAddressRequestShowsTheFailureDialog() throws Exception {
        device.setLocal("app_IsRequestUsingBase64", "false");
        // no upload address known yet, as on a fresh start
        OssManager.instance = null;
        EditEnhanceActivity activity = openEditor(false);
        Device.waitFor(() -> activity.originalBitmap != null);
        device.ai.stop();
        Device.click(activity.processingFragment.featureLayout);
        Device.waitFor(() -> shown(activity, "ProcessFailedFragment") != null);

        TextView reason = shown(activity, "ProcessFailedFragment").getView().findViewById(R.id.tv_context);
        assertEquals(device.app.getString(R.string.msg_network_error_failed), reason.getText().toString());
    }

    /** The first try got the upload address; when the user retries, the upload endpoint cannot be reached. */
    @Test
    public void anUnreachableUploadShowsTheFailureDialog() throws Exception {
        device.setLocal("app_IsRequestUsingBase64", "false");
        OssManager.instance = null;
        EditEnhanceActivity activity = openEditor(false);
        Device.waitFor(() -> activity.originalBitmap != null);
        Device.click(activity.processingFragment.featureLayout);
        // the first try ends in the failure dialog too: the stand-in refuses its upload (empty object key)
        Device.waitFor(() -> shown(activity, "ProcessFailedFragment") != null);
        device.ai.stop();
        Device.click(shown(activity, "ProcessFailedFragment").getView().findViewById(R.id.tv_continue_again));
        Device.waitFor(() -> shown(activity, "ProcessFailedFragment") != null);

        TextView reason = shown(activity, "ProcessFailedFragment").getView().findViewById(R.id.tv_context);
        assertEquals(device.app.getString(R.string.msg_network_error_failed), reason.getText().toString());
    }

    private static int red(Bitmap bitmap) {
        return Color.red(bitmap.getPixel(2, bitmap.getHeight() / 2));
    }

    @Test
    public void thePickedPhotoComesBackEnhancedAndIsShownAfterTheOriginal() throws Exception {
        EditEnhanceActivity activity = enhance(false);

        Bitmap before = activity.bitmapLayerView.beforeBitmap;
        Bitmap after = activity.bitmapLayerView.afterBitmap;
        assertNotNull(after);
        // the server stretched the contrast: the dark left edge got darker
        assertTrue(red(after) + 40 < red(before));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("ProcessingImagesFragment"));
    }

    private EnhanceDialog openTool(EditEnhanceActivity activity, int position) throws Exception {
        Device.waitFor(() -> activity.recyclerView.findViewHolderForAdapterPosition(position) != null);
        Device.click(activity.recyclerView.findViewHolderForAdapterPosition(position).itemView);
        return (EnhanceDialog) shown(activity, "EditEnhanceFragment");
    }

    @Test
    public void aFilterAndABeautyRequestChangeTheShownPicture() throws Exception {
        device.setLocal("app_BeautySupportFreeTrial", "true");
        EditEnhanceActivity activity = enhance(false);
        Bitmap enhanced = activity.bitmapLayerView.afterBitmap;

        // Filters: "Mono" takes the colour out
        EnhanceDialog filters = openTool(activity, 0);
        RecyclerView list = filters.getView().findViewById(R.id.rv_toolbar);
        list.scrollToPosition(6);
        Device.waitFor(() -> list.findViewHolderForAdapterPosition(6) != null);
        Device.click(list.findViewHolderForAdapterPosition(6).itemView);
        Device.waitFor(() -> filters.enhancedBitmap != null);
        Device.click(filters.getView().findViewById(R.id.iv_submit));
        Device.waitFor(() -> activity.bitmapLayerView.afterBitmap != enhanced);
        Bitmap mono = activity.bitmapLayerView.afterBitmap;
        int p = mono.getPixel(10, 10);
        assertEquals(Color.red(p), Color.blue(p), 2);

        // Beauty: the server smooths and lightens the filtered picture
        EnhanceDialog beauty = openTool(activity, 1);
        RecyclerView presets = beauty.getView().findViewById(R.id.rv_toolbar);
        Device.waitFor(() -> presets.findViewHolderForAdapterPosition(1) != null);
        Device.click(presets.findViewHolderForAdapterPosition(1).itemView);
        Device.waitFor(() -> beauty.enhancedBitmap != null);
        Device.click(beauty.getView().findViewById(R.id.iv_submit));
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap retouched = activity.bitmapLayerView.afterBitmap;
        assertTrue(Color.red(retouched.getPixel(10, 10)) > Color.red(p) + 10);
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
        Device.click(activity.findViewById(R.id.tv_save));
        shadowOf(Looper.getMainLooper()).idle();
        SaveOptionsDialog options = (SaveOptionsDialog) shown(activity, "StartSavingFragment");
        Device.click(options.getView().findViewById(R.id.ll_save_ad));
        closeAd();
        Device.waitFor(() -> shown(activity, "SaveResultFragment") != null);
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
        device.setLocal("app_IsFreeSaveDialogModel", "true");
        device.setLocal("app_IsNeedAddWatermark", "true");
        EditEnhanceActivity activity = enhance(true);
        closeAd();
        Bitmap result = activity.resultBitmap;

        SaveResultDialogFragment saved = null;
        for (int i = 0; i < 3; i++) {
            saved = saveWithAd(activity);
            Device.click(saved.getView().findViewById(R.id.iv_back));
            shadowOf(Looper.getMainLooper()).idle();
            Device.click(((BackToEditDialog) shown(activity, "BackToEditConfirmFragment")).getView().findViewById(R.id.tv_continue));
            closeAd();
            Device.waitFor(() -> shown(activity, "SaveResultFragment") == null);
            // back in the editor, with no question left open
            assertNull(shown(activity, "BackToEditConfirmFragment"));
        }
        File[] files = new File(PrefStore.getSavePicDirPath(device.app)).listFiles();
        assertEquals(3, files.length);
        assertEquals(new File(PrefStore.getSavePicDirPath(device.app)), new File(saved.filePath).getParentFile());
        assertTrue(lighterPixels(saved.filePath, result) > 20);

        // the daily-limit dialog: closed, then again and on to the Pro page
        Device.click(activity.findViewById(R.id.tv_save));
        Device.click(((DailyLimitDialog) shown(activity, "DailyLimitDialogFragment")).getView().findViewById(R.id.iv_close));
        assertNull(shown(activity, "DailyLimitDialogFragment"));
        Device.click(activity.findViewById(R.id.tv_save));
        Device.click(((DailyLimitDialog) shown(activity, "DailyLimitDialogFragment")).getView().findViewById(R.id.tv_next));
        assertTrue(Device.started(activity, ProLicenseUpgradeActivity.class));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anObjectRemovedFromTheToolbarBecomesTheResultAndIsSaved() throws Exception {
        PaidStore.open(device.app);
        PaidStore.buyLifetimePro();
        int[] warm = new int[400 * 300];
        for (int i = 0; i < warm.length; i++) {
            warm[i] = Color.rgb(96 + i % 400 / 6, 80 + i % 400 / 12, 64);
        }
        photo = EditRemoveActivityTest.withDarkSquare(Bitmap.createBitmap(warm, 400, 300, Bitmap.Config.ARGB_8888).copy(Bitmap.Config.ARGB_8888, true));
        EditEnhanceActivity activity = enhance(false);
        Bitmap enhanced = activity.resultBitmap;
        assertTrue(Color.green(enhanced.getPixel(enhanced.getWidth() / 2, enhanced.getHeight() / 4))
                - Color.green(enhanced.getPixel(enhanced.getWidth() / 2, enhanced.getHeight() / 2)) > 60);

        Device.waitFor(() -> activity.recyclerView.findViewHolderForAdapterPosition(2) != null);
        Device.click(activity.recyclerView.findViewHolderForAdapterPosition(2).itemView);
        RemoveFragment remove = EditRemoveActivityTest.removeTheSquareAndApply(activity);
        assertSame(remove.originalBitmap, activity.resultBitmap);

        // the dark square is gone from the saved photo: its middle is as light as the part above it
        Bitmap saved = BitmapFactory.decodeFile(saveWithAd(activity).filePath);
        int x = saved.getWidth() / 2;
        int y = saved.getHeight() / 2;
        assertEquals(Color.green(saved.getPixel(x, y / 2)), Color.green(saved.getPixel(x, y)), 20);
    }

    @Test
    public void aFreeUsersProSaveSheetLeadsToTheProPage() throws Exception {
        EditEnhanceActivity activity = enhance(false);
        Device.click(activity.findViewById(R.id.tv_save));
        Device.click(((SaveProDialogFragment) shown(activity, "StartNewSaveDialogFragment")).buttonContainer);
        assertTrue(Device.started(activity, ProLicenseUpgradeActivity.class));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aLicensedUsersSaveHasNoWatermarkAndIsOfferedForSharing() throws Exception {
        PaidStore.open(device.app);
        PaidStore.buyLifetimePro();
        device.setLocal("app_IsNeedAddWatermark", "true");
        EditEnhanceActivity activity = enhance(false);

        SaveResultDialogFragment saved = saveWithAd(activity);
        assertEquals(new File(PrefStore.getSavePicDirPath(device.app)), new File(saved.filePath).getParentFile());
        assertEquals(0, lighterPixels(saved.filePath, activity.resultBitmap));
        // the saved edit is also kept as a draft
        File draft = new File(PhotoUtils.getDataDir(device.app, "draft"), activity.draftItem.getId());
        Device.waitFor(() -> new File(draft, "draftId_" + draft.getName() + ".json").exists());
        assertTrue(activity.draftItem.getResultBitmapUrl().startsWith(draft.getPath()));

        RecyclerView targets = saved.getView().findViewById(R.id.rv_shape_list);
        Device.waitFor(() -> targets.findViewHolderForAdapterPosition(3) != null);
        Device.click(targets.findViewHolderForAdapterPosition(3).itemView);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri photo = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(new File(saved.filePath).getName(), photo.getLastPathSegment());
    }
}
