/*
 * Runs the old-photo editor screen. onCreate wires the zoom container, the split-line view, the
 * buttons and a one-row toolbar of four tools, may add a bottom banner, and starts the first
 * processing. A toolbar tap goes through requestProcess. Remove opens its painting flow, whose
 * mask comes back in onFinishRemoveObjects; every other tool sends resultBitmap through
 * processBitmap. Answers come back through showResult or showError and are drawn by
 * onImageProcessed. lastBarType must be set before each request, because history and analytics
 * read it afterwards, and recordHistory must run before resultBitmap is replaced.
 */
package welmero.photoeditor.photoai.main.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import java.util.HashMap;
import java.util.Stack;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.ads.core.AdManager;
import app.analytics.EasyTracker;
import app.billing.LicenseChecker;
import app.config.RemoteConfig;
import app.developer.view.EditRequestPresenter;
import app.developer.view.EditResultView;
import app.edit.callback.AdLoadListener;
import app.edit.callback.CropResultCallback;
import app.edit.callback.EditPhotoUpdateTask;
import app.edit.callback.ExitClickListener2;
import app.edit.callback.FeedbackClickListener2;
import app.edit.callback.PhotoBarCallback;
import app.edit.callback.PhotoBarItemClickListener;
import app.edit.callback.PhotoCenterLineListener;
import app.edit.callback.PhotoSaveClickListener;
import app.edit.callback.ProBannerClickListener;
import app.edit.callback.RemoveApplyTask;
import app.edit.callback.TryUseImageTask;
import app.edit.callback.UndoClickListener;
import app.edit.callback.UndoClickListener2;
import app.edit.callback.ZoomChangeListener;
import app.exception.ImageResourceException;
import app.filter.model.EditBarBitmap;
import app.filter.model.NamedBitmap;
import app.model.ToolGuide;
import app.model.image.ImageItem;
import app.storage.prefs.PrefStore;
import app.storage.prefs.RemoteConfigs;
import app.thread.MainThreadPoster;
import app.ui.adapter.ToolBarAdapter;
import app.ui.editbar.EditBarItem;
import app.util.AppUsageUtils;
import app.util.BitmapEncoder;
import lib.common.core.ui.mvp.annotation.PresenterBinding;

import photo.enhancer.ai.avatar.removal.cutout.retouch.R;

import welmero.photoeditor.photoai.main.pro.promotion.activity.ProPromotionActivity;
import welmero.photoeditor.photoai.main.ui.presenter.EditImagePresenter;
import welmero.photoeditor.photoai.main.ui.toolbar.ColorizeItemView;
import welmero.photoeditor.photoai.main.ui.toolbar.DescratchItemView;
import welmero.photoeditor.photoai.main.ui.toolbar.EditBarType;
import welmero.photoeditor.photoai.main.ui.toolbar.EnhanceItemView;
import welmero.photoeditor.photoai.main.ui.toolbar.RemoveItemView;

/**
 * Editor of the old-photo tools (Colorize, Descratch). The first result comes from the processing
 * dialog; the toolbar then applies the other tools to the current result, and each of those steps
 * can be taken back (undo) and put back (redo).
 */
@PresenterBinding(EditImagePresenter.class)
public class EditPhotoActivity extends EditBaseActivity<EditRequestPresenter> implements EditResultView {
    public static final int INIT_MODE = 0;
    /**
     * Each entry holds the tool applied and the bitmap it was applied to.
     */
    public final Stack<EditBarBitmap> undoStack = new Stack<>();
    /**
     * Cleared by every new step in recordHistory, so it only holds steps taken back since the last
     * new step.
     */
    public final Stack<EditBarBitmap> redoStack = new Stack<>();
    public View undoButton;
    public View redoButton;
    public boolean isLoading;
    /**
     * Set true when a non-Remove request starts and false in initViews; showResult and showError
     * leave it unchanged.
     */
    public boolean requesting;
    // Model names sent with each tool's request.
    public String enhanceType = "default";
    public String colorizeType = "default";
    public String descratchType = "default";
    public RelativeLayout adsContainer;
    public View bannerPlaceholder;
    /**
     * Stays null unless a banner was requested, so every lifecycle use checks for null first.
     */
    public AdManager.AdInstance bannerAd;

    /**
     * The extras use the keys image_url, image_is_demo and function_content, so ToolGuide must be
     * a type putExtra accepts.
     */
    public static void start(Activity activity, String path, boolean isDemo, ToolGuide guide) {
        Intent intent = new Intent(activity, EditPhotoActivity.class);
        intent.putExtra("image_url", path);
        intent.putExtra("image_is_demo", isDemo);
        intent.putExtra("function_content", guide);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_photo);
        // The window flag is set only when the stored preference does not enable screenshots.
        if (!PrefStore.getEnableScreenshot(this)) {
            getWindow().setFlags(8192, 8192);
        }
        findViewById(R.id.iv_feedback).setOnClickListener(new FeedbackClickListener2(this));
        outerLayerView = findViewById(R.id.outer_effect);
        bitmapLayerView = findViewById(R.id.effect_content);
        zoomLayout = findViewById(R.id.zoom_container);
        zoomLayout.setZoomLayoutGestureListener(new ZoomChangeListener(this));
        outerLayerView.setOnCenterChangedListener(new PhotoCenterLineListener(this));
        infoTextView = findViewById(R.id.tv_image_size);
        findViewById(R.id.iv_back).setOnClickListener(new ExitClickListener2(this));
        findViewById(R.id.tv_save).setOnClickListener(new PhotoSaveClickListener(this));
        undoButton = findViewById(R.id.tv_undo);
        undoButton.setOnClickListener(new UndoClickListener2(this));
        redoButton = findViewById(R.id.tv_redo);
        redoButton.setOnClickListener(new UndoClickListener(this));
        // Both stacks are empty here, so undo and redo start disabled.
        updateUndoRedoButtons();
        recyclerView = findViewById(R.id.rv_toolbar);

        adsContainer = findViewById(R.id.rl_ads_container);
        // Hidden by default; only the remote-config branch below makes it visible.
        adsContainer.setVisibility(View.GONE);
        RemoteConfig config = RemoteConfig.getInstance();
        // Same bottom banner as the enhance screen, for unlicensed users only.
        if (config.getBoolean(config.resolveKey("app_IsNeedShowEditBottomNativeAds"), false)
                && !LicenseChecker.getInstance(context).isLicensed()) {
            adsContainer.setVisibility(View.VISIBLE);
            FrameLayout adContainer = findViewById(R.id.ads_select_bottom_card_container);
            View bannerView = LayoutInflater.from(this).inflate(R.layout.view_edit_banner_placeholder, null);
            // The placeholder is added before the ad request, so something clickable that opens
            // the pro offer fills the slot while the ad loads.
            bannerView.setOnClickListener(new ProBannerClickListener(this));
            adContainer.addView(bannerView);
            bannerPlaceholder = bannerView;
            AdManager.getInstance().showAd(this, adContainer, "B_EditBottomBanner", new AdLoadListener(this, adContainer));
        }

        // The first processing starts before the toolbar exists; its result arrives later through
        // showResult.
        startProcessing();
        applyItems.add(new EditBarItem(EditBarType.Descratch, new DescratchItemView(context)));
        applyItems.add(new EditBarItem(EditBarType.Enhance, new EnhanceItemView(context)));
        applyItems.add(new EditBarItem(EditBarType.Colorize, new ColorizeItemView(context)));
        applyItems.add(new EditBarItem(EditBarType.Remove, new RemoveItemView(context)));
        // The span count equals the item count, so the four tools sit in a single row.
        recyclerView.setLayoutManager(new GridLayoutManager(context, applyItems.size()));
        barAdapter = new ToolBarAdapter(context);
        // Stable ids let the RecyclerView keep each tool view across refreshes.
        barAdapter.setHasStableIds(true);
        barAdapter.listener = new PhotoBarItemClickListener(this);
        barAdapter.items = applyItems;
        recyclerView.setAdapter(barAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A licence gained while the activity was paused takes effect here, and the banner is
        // hidden.
        if (LicenseChecker.getInstance(context).isLicensed()) {
            adsContainer.setVisibility(View.GONE);
            // Back from an upgrade screen started by Save: the save goes on once licensed.
            if (pendingSaveLoading) {
                showSavingLoading();
            }
        } else if (bannerAd != null) {
            bannerAd.show();
        }
        // Cleared on every resume. A return without a licence therefore drops the pending save,
        // and a later resume never replays it.
        pendingSaveLoading = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (bannerAd != null) {
            bannerAd.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bannerAd != null) {
            bannerAd.destroy();
        }
    }

    /**
     * Each button is enabled only while its stack has at least one entry.
     */
    public void updateUndoRedoButtons() {
        undoButton.setEnabled(!undoStack.isEmpty());
        redoButton.setEnabled(!redoStack.isEmpty());
    }

    /**
     * Keeps the bitmap the last tool was applied to; a new step drops what could be redone.
     */
    public void recordHistory(Bitmap bitmap) {
        // Tags the entry with lastBarType, so the tool recorded is whichever one was last
        // requested or selected.
        undoStack.push(new EditBarBitmap(lastBarType, bitmap));
        redoStack.clear();
        updateUndoRedoButtons();
    }

    /**
     * Shows a result (from the server or a try-use demo) on the main thread.
     */
    public void setPreviewImage(NamedBitmap result) {
        // Result callbacks may arrive off the main thread, so all view work is posted.
        MainThreadPoster.post(() -> {
            // The processing dialog only exists until the first result; later results skip this
            // step.
            if (processingFragment != null) {
                dismissFragment("ProcessingImagesFragment");
            }
            dismissCreatingLoad();
            // Runs inline inside the posted block, so the update already happens on the main
            // thread.
            new EditPhotoUpdateTask(this, result, result.bitmap).run();
        });
    }

    /** The Remove tool's result, applied: it becomes the result, the picture before it kept for Undo. */
    @Override
    public void onPreviewRemoveObjects(Bitmap bitmap) {
        // Must come before the assignment; otherwise the picture before Remove would be lost and
        // Undo could not restore it.
        recordHistory(resultBitmap);
        resultBitmap = bitmap;
        onImageProcessed(resultBitmap);
    }

    @Override
    public void onImageProcessed(Bitmap bitmap) {
        // A null bitmap is ignored and the current preview stays.
        if (bitmap != null) {
            bitmapLayerView.setAfterBitmap(bitmap);
            // Re-applies the split-line position so the new picture keeps the same before/after
            // split.
            bitmapLayerView.setCenterLinePosition(centerLinePosition);
        }
    }

    @Override
    public void showResult(NamedBitmap resultImageInfo) {
        setPreviewImage(resultImageInfo);
        requestEndTime = System.currentTimeMillis();
        usedTime = requestEndTime - requestStartTime;
        HashMap<String, Object> data = new HashMap<>();
        // Integer division to whole seconds: 2500 ms gives 2, and anything under 1000 ms gives 0.
        data.put("used_time", AppUsageUtils.formatDuration(usedTime / 1000L));
        data.put("request_scene", lastBarType.name());
        EasyTracker.getInstance().trackEvent("ACT_AiProcessSuccess", data);
        // Both times are reset so the next request measures from its own start.
        requestStartTime = 0L;
        requestEndTime = 0L;
    }

    @Override
    public void showError(int statusCode, String failMsg) {
        // The failure task is posted to the main thread, like results are.
        MainThreadPoster.post(new RemoveApplyTask(this, statusCode, failMsg));
        HashMap<String, Object> data = new HashMap<>();
        data.put("Reason", failMsg);
        data.put("ErrorCode", statusCode);
        data.put("request_scene", lastBarType.name());
        EasyTracker.getInstance().trackEvent("ACT_AiProcessFail", data);
        // Reset here too, so a failed request does not carry its start time into the next one.
        requestStartTime = 0L;
        requestEndTime = 0L;
    }

    /**
     * Remove opens its painting dialog; the other tools send the current result, base64-encoded.
     */
    @Override
    public void requestProcess(EditBarType editBarType, boolean showLoading) {
        // Set first, so the loader, recordHistory and the analytics of this request all name this
        // tool.
        lastBarType = editBarType;
        if (editBarType == EditBarType.Remove) {
            // Remove does not go to the server here; both arguments are the current result, and
            // the painted mask returns through onFinishRemoveObjects.
            startRemoveFeature(resultBitmap, resultBitmap);
            return;
        }
        if (showLoading) {
            startCreatingLoad(editBarType);
        }
        requesting = true;
        // Read by showResult to compute the duration.
        requestStartTime = System.currentTimeMillis();
        // The current result, not the original, is sent, so tools stack on each other's output.
        processBitmap(new PhotoBarCallback(this, editBarType), resultBitmap);
    }

    @Override
    public void onFinishRemoveObjects(Bitmap baseBitmap, Bitmap maskBitmap) {
        // lastBarType is Remove here, because requestProcess set it before opening the painting
        // flow.
        startCreatingLoad(lastBarType);
        processState = 1;
        try {
            // The mask is encoded first, so a failure here skips the image upload as well; either
            // encode failure lands in the catch.
            String base64Mask = BitmapEncoder.encodeBitmap(maskBitmap);
            // Two upload paths: both bitmaps are sent inline as base64, or the base is saved to a
            // temp file and the encoded mask travels with CropResultCallback.
            if (useBase64Upload) {
                String base64Image = BitmapEncoder.encodeBitmap(baseBitmap);
                // The request is sent only when both strings are non-empty.
                if (!TextUtils.isEmpty(base64Image) && !TextUtils.isEmpty(base64Mask)) {
                    requestStartTime = System.currentTimeMillis();
                    getPresenter().submitRemove(context, new ImageItem("default", "crop", base64Image, base64Mask, 1));
                }
            } else {
                saveTempFile(baseBitmap, new CropResultCallback(this, base64Mask));
            }
        } catch (ImageResourceException e) {
            logger2.debug("==> remove feature==> bitmap parse base64 error");
            // Posted, so the loader's pending show is done before the failure closes it.
            MainThreadPoster.post(new RemoveApplyTask(this, e.errorCode, String.valueOf(e.errorMsg)));
        }
    }

    @Override
    public void onEditBarChanged(EditBarType itemType) {
        lastBarType = itemType;
        // A new one-thread executor is made for each change; shutdown right after execute still
        // lets the queued task run and then frees the thread.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new TryUseImageTask(this, itemType));
        executor.shutdown();
    }

    /**
     * A cancelled request ends here.
     */
    @Override
    public void initViews() {
        requesting = false;
    }

    @Override
    public void showUpgradeDialog() {
        // Set before the upgrade screen opens; onResume reads it on return to continue the save
        // once licensed.
        pendingSaveLoading = true;
        // A remote switch picks which of the two upgrade screens opens, with the same source tag
        // for both.
        if (RemoteConfigs.isJumpToProPromotionActivity()) {
            ProPromotionActivity.launch(this, "pro_save");
        } else {
            ProLicenseUpgradeActivity.start2(context, "pro_save");
        }
    }
}
