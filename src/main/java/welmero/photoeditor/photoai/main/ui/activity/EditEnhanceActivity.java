/*
 * Runs a photo editor screen that requests an AI enhancement of one image, shows it against the
 * original with a movable divider, and offers Filters, Beauty and Remove tools, model choice, a
 * bottom ad and purchase prompts. Requests go from submitEnhanceRequest or onFinishRemoveObjects
 * to the presenter. Results come back through showResult and showError, which post work to the
 * main thread, and through onBitmapReady, which caches each model's bitmap and hands it to
 * applyBitmap. Per-model bitmap slots are picked by mapping an option's priority through
 * DialogStateMapper. lastBarType decides which tool later results and analytics refer to. onResume
 * acts on pending flags set before a purchase screen is opened.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.core.AdManager;
import app.ads.director.DialogStateMapper;
import app.analytics.EasyTracker;
import app.config.RemoteConfig;
import lib.common.core.ui.mvp.annotation.PresenterBinding;
import app.thread.MainThreadPoster;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import photo.enhancer.ai.avatar.removal.cutout.retouch.R;

import app.storage.prefs.PrefStore;
import app.storage.prefs.RemoteConfigs;
import app.exception.ImageResourceException;
import ai.request.PhotoUtils;
import app.billing.LicenseChecker;
import app.util.AppUsageUtils;
import app.util.BitmapEncoder;
import app.filter.data.FilterItem;
import app.filter.model.FilterOption;
import app.filter.model.NamedBitmap;
import app.photo.ai.feature.data.request.edit.SavedImageModelEditRequest;
import app.model.image.ImageItem;
import welmero.photoeditor.photoai.main.pro.promotion.activity.ProPromotionActivity;
import app.ui.adapter.AdvancedImageAdapter;
import app.ui.adapter.AdvancedTextAdapter;
import app.ui.adapter.ToolBarAdapter;
import app.ui.editbar.EditBarItem;
import app.ui.editbar.ToolCategory;
import app.developer.view.EditRequestPresenter;
import app.developer.view.EditResultView;
import app.editor.dialogs.EnhanceDialog;
import app.model.ToolGuide;
import app.edit.callback.ApplyEnhanceResultTask;
import app.edit.callback.EditEnhanceToolSelectListener;
import app.edit.callback.EditEnhanceTryUseRunnable;
import app.edit.callback.EnhanceAdListener;
import app.edit.callback.EnhanceApplyTask;
import app.edit.callback.EnhanceBitmapTask;
import app.edit.callback.EnhanceCallbackAdapter;
import app.edit.callback.EnhanceCenterLineListener;
import app.edit.callback.EnhanceCropCallback;
import app.edit.callback.EnhanceFilterSelectListener;
import app.edit.callback.EnhanceProBannerClickListener;
import app.edit.callback.EnhanceResultTask;
import app.edit.callback.ExitClickListener;
import app.edit.callback.FeedbackClickListener;
import app.edit.callback.SaveClickListener;
import app.edit.callback.ZoomChangeListener2;
import welmero.photoeditor.photoai.main.ui.presenter.EditImagePresenter;
import welmero.photoeditor.photoai.main.ui.toolbar.BeautyItemView;
import welmero.photoeditor.photoai.main.ui.toolbar.ColorItemView;
import welmero.photoeditor.photoai.main.ui.toolbar.EditBarType;
import welmero.photoeditor.photoai.main.ui.toolbar.RemoveItemView;
import welmero.photoeditor.photoai.main.ui.view.effectView.ZoomLayout;

/**
 * The annotation names EditImagePresenter; getPresenter() is where enhance and remove requests are
 * submitted, and its answers arrive through the EditResultView methods below.
 */
@PresenterBinding(EditImagePresenter.class)
public class EditEnhanceActivity extends EditBaseActivity<EditRequestPresenter> implements EditResultView {
    /**
     * May be null if the layout lacks it, so every use is null-checked; it is hidden for licensed
     * users.
     */
    public RelativeLayout adsContainer;
    /**
     * Never assigned in this file; onPause, onResume and onDestroy forward pause, show and destroy
     * to it only when it is non-null.
     */
    public AdManager.AdInstance nativeAdHandle;
    public AdvancedTextAdapter textModelAdapter;
    /**
     * Two options built in onCreate; isEnabled marks the one shown as selected, and the same list
     * backs both model adapters.
     */
    public List<FilterOption> modelItems;
    public EnhanceDialog beautyFragment;
    /**
     * Its priority picks the slot that onBitmapReady and storeBeautyBitmap write to; onCreate sets
     * it to the first option.
     */
    public FilterOption selectedModelItem;
    public static final int DEFAULT_SCENE_INDEX;
    /**
     * Volatile, so a write made on one thread is visible to reads on another; it seeds the Beauty
     * dialog's initial index and initViews resets it to 0.
     */
    public volatile int beautyLevel;
    public String modelName;
    @Nullable
    public FilterItem effectModel;
    /**
     * Beauty results kept per model: low, base and advanced slots, chosen by the same priority
     * mapping as the enhance cache.
     */
    public Bitmap advancedBeautyBitmap;
    public Bitmap baseBeautyBitmap;
    public Bitmap lowBeautyBitmap;
    /**
     * Enhance results cached per model so selectModel can reuse them instead of sending a new
     * request; the base model's result lives in primaryProcessedBitmap.
     */
    public Bitmap cachedLowBitmap;
    public Bitmap cachedAdvancedBitmap;
    /**
     * Stays null unless the remote flag for the bottom ad is on.
     */
    public View bannerPlaceholder;
    public List<FilterItem> effectModels;
    /**
     * Used as the initial index of every dialog opened for a tool other than Beauty.
     */
    public int toolbarMode;

    public EditEnhanceActivity() {
        toolbarMode = 0;
        beautyLevel = 0;
        bannerPlaceholder = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_edit_enhance);
        // When the screenshot preference is off, a window flag is set before any content is drawn.
        if (!PrefStore.getEnableScreenshot(this)) {
            this.getWindow().setFlags(8192, 8192);
        }

        // Matches the type of the first option, so the model name agrees with selectedModelItem
        // before any choice is made.
        this.modelName = "default";
        this.findViewById(R.id.iv_feedback).setOnClickListener(new FeedbackClickListener(this));
        this.outerLayerView = this.findViewById(R.id.outer_effect);
        this.bitmapLayerView = this.findViewById(R.id.effect_content);
        this.zoomLayout = this.findViewById(R.id.zoom_container);
        this.zoomLayout.setZoomLayoutGestureListener(new ZoomChangeListener2(this));
        this.outerLayerView.setOnCenterChangedListener(new EnhanceCenterLineListener(this));
        this.infoTextView = this.findViewById(R.id.tv_image_size);
        this.findViewById(R.id.iv_back).setOnClickListener(new ExitClickListener(this));
        this.recyclerView = this.findViewById(R.id.rv_toolbar);
        this.findViewById(R.id.tv_save).setOnClickListener(new SaveClickListener(this));
        RecyclerView text_rv = this.findViewById(R.id.rv_models_text);
        RecyclerView image_rv = this.findViewById(R.id.rv_models_image);
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, so both model lists scroll sideways.
        text_rv.setLayoutManager(new LinearLayoutManager(this.context, 0, false));
        image_rv.setLayoutManager(new LinearLayoutManager(this.context, 0, false));
        this.modelItems = new ArrayList<>();
        // Each option holds a label, the type string sent as the model name, and a priority that
        // selects cache slots: "default" has 1 and "advanced_v2" has 3.
        this.modelItems.add(new FilterOption(this.getResources().getString(R.string.btn_advanced_base), "default", 1));
        this.modelItems.add(new FilterOption(this.getResources().getString(R.string.btn_advanced_v2), "advanced_v2", 3));
        text_rv.setAdapter(this.textModelAdapter = new AdvancedTextAdapter(this.modelItems));
        image_rv.setAdapter(new AdvancedImageAdapter(this.modelItems));
        this.selectedModelItem = this.modelItems.get(0);
        // Taps on the text list go to EnhanceCallbackAdapter; the image list gets no listener
        // here.
        this.textModelAdapter.listener = new EnhanceCallbackAdapter(this);
        this.adsContainer = this.findViewById(R.id.rl_ads_container);
        // The outer container starts hidden and is made visible only when the remote flag is on
        // and no license is held.
        if (this.adsContainer != null) {
            this.adsContainer.setVisibility(View.GONE);
            RemoteConfig config = RemoteConfig.getInstance();
            if (config.getBoolean(config.resolveKey("app_IsNeedShowEditBottomNativeAds"), false)) {
                FrameLayout adContainer = this.findViewById(R.id.ads_select_bottom_card_container);
                if (LicenseChecker.getInstance(this.context).isLicensed()) {
                    this.adsContainer.setVisibility(View.GONE);
                } else {
                    this.adsContainer.setVisibility(View.VISIBLE);
                }

                // The inner card, the clickable banner placeholder and the ad request are set up
                // whenever the flag is on, even for licensed users whose outer container stays
                // hidden.
                adContainer.setVisibility(View.VISIBLE);
                View bannerView = LayoutInflater.from(this).inflate(R.layout.view_edit_banner_placeholder, null);
                bannerView.setOnClickListener(new EnhanceProBannerClickListener(this));
                adContainer.addView(bannerView);
                this.bannerPlaceholder = bannerView;
                AdManager adManager = AdManager.getInstance();
                adManager.showAd(this, adContainer, "B_EditBottomBanner", new EnhanceAdListener(this, adContainer));
            }
        }

        // Runs before the tool bar items are added below.
        this.startProcessing();
        this.applyItems.add(new EditBarItem(EditBarType.Filters, new ColorItemView(this.context)));
        this.applyItems.add(new EditBarItem(EditBarType.Beauty, new BeautyItemView(this.context)));
        this.applyItems.add(new EditBarItem(EditBarType.Remove, new RemoveItemView(this.context)));
        // The span count equals the item count, three here, so all tools share one row.
        GridLayoutManager layoutManager = new GridLayoutManager(this.context, this.applyItems.size());
        this.recyclerView.setLayoutManager(layoutManager);
        this.barAdapter = new ToolBarAdapter(this.context);
        this.barAdapter.setHasStableIds(true);
        this.barAdapter.listener = new EditEnhanceToolSelectListener(this);
        this.barAdapter.items = this.applyItems;
        this.barAdapter.notifyDataSetChanged();
        this.recyclerView.setAdapter(this.barAdapter);
        this.effectModel = null;
        // effectModel is cleared first, so no effect filter applies until one is chosen.
        this.effectModels = PhotoUtils.loadFilters(this.context);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 8 is View.GONE, the same state set in onCreate for licensed users.
        if (LicenseChecker.getInstance(this.context).isLicensed()) {
            if (this.adsContainer != null) {
                this.adsContainer.setVisibility(8);
            }
        } else if (this.nativeAdHandle != null) {
            this.nativeAdHandle.show();
        }

        // Each pending action runs only if a license is now held.
        if (this.pendingSaveLoading && LicenseChecker.getInstance(this).isLicensed()) {
            this.showSavingLoading();
        }

        if (this.pendingModelSelect && LicenseChecker.getInstance(this).isLicensed()) {
            this.selectModel(this.selectedModelItem);
        }

        // Both flags are cleared on every resume, so returning without buying drops the pending
        // action.
        this.pendingModelSelect = false;
        this.pendingSaveLoading = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.nativeAdHandle != null) {
            this.nativeAdHandle.destroy();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.nativeAdHandle != null) {
            this.nativeAdHandle.pause();
        }

    }

    /**
     * The extra keys must match those read when the screen starts; startWithDemo adds
     * "image_is_demo" on top of the same two extras.
     */
    public static void start(Activity activity, String path, ToolGuide guide) {
        Intent intent = new Intent(activity, EditEnhanceActivity.class);
        intent.putExtra("image_url", path);
        intent.putExtra("function_content", guide);
        activity.startActivity(intent);
    }

    public static void startWithDemo(Activity activity, String path, boolean isDemo, ToolGuide guide) {
        Intent intent = new Intent(activity, EditEnhanceActivity.class);
        intent.putExtra("image_url", path);
        intent.putExtra("image_is_demo", isDemo);
        intent.putExtra("function_content", guide);
        activity.startActivity(intent);
    }

    @Override
    public void onBitmapReady(Bitmap bitmap) {
        this.resultBitmap = bitmap;
        this.filteredBitmap = bitmap;
        this.enhancedBitmap = bitmap;
        // Cache the processed bitmap in the slot of the selected model
        switch (DialogStateMapper.ordinal(this.selectedModelItem.priority)) {
            // The switch uses the selected option's priority; case 1 fills the low slot, case 2
            // fills the advanced slot, and any other value fills primaryProcessedBitmap.
            case 2:
                this.cachedAdvancedBitmap = bitmap;
                break;
            default:
                this.primaryProcessedBitmap = bitmap;
                break;
            case 1:
                this.cachedLowBitmap = bitmap;
        }

        this.applyBitmap(bitmap);
    }

    @Override
    public void onPreviewRemoveObjects(Bitmap bitmap) {
        // The Remove tool's result, applied, becomes the result as a beauty result does.
        this.resultBitmap = bitmap;
        this.onImageProcessed(this.resultBitmap);
    }

    @Override
    public void onImageProcessed(Bitmap bitmap) {
        // A null bitmap leaves the view unchanged; otherwise the divider position is applied again
        // so it keeps its place over the new image.
        if (bitmap != null) {
            this.bitmapLayerView.setAfterBitmap(bitmap);
            this.bitmapLayerView.setCenterLinePosition(this.centerLinePosition);
            ZoomLayout layout = this.zoomLayout;
        }

    }

    @Override
    public void showResult(NamedBitmap resultImageInfo) {
        // Only the null-ness of the result is logged, not its content.
        StringBuilder sb = new StringBuilder();
        sb.append("==> onResultImageSuccess, resultImageInfo: ");
        sb.append(resultImageInfo != null ? "NotNull" : "Null");
        logger2.debug(sb.toString());
        // The result is applied on the main thread, because this callback may arrive on another
        // thread.
        MainThreadPoster.post(new ApplyEnhanceResultTask(this, resultImageInfo));
        this.requestEndTime = System.currentTimeMillis();
        // Milliseconds are turned into whole seconds; for example, a start of 1000 and an end of
        // 4500 give 3500 ms, and 3500 / 1000 gives 3 s.
        this.usedTime = this.requestEndTime - this.requestStartTime;
        HashMap<String, Object> dataCenter = new HashMap<>();
        dataCenter.put("used_time", AppUsageUtils.formatDuration(this.usedTime / 1000L));
        // lastBarType must already be set, which requestProcess, selectModel and onEditBarChanged
        // do before work starts.
        dataCenter.put("request_scene", this.lastBarType.name());
        EasyTracker.getInstance().trackEvent("ACT_AiProcessSuccess", dataCenter);
        // Both timestamps reset so the next request measures from zero.
        this.requestStartTime = 0L;
        this.requestEndTime = 0L;
    }

    @Override
    public void showError(int statusCode, String failMsg) {
        // Failure handling is posted to the main thread like a success; the code and message are
        // also sent to analytics.
        MainThreadPoster.post(new EnhanceApplyTask(this, statusCode, failMsg));
        HashMap<String, Object> data = new HashMap<>();
        data.put("Reason", failMsg);
        data.put("ErrorCode", statusCode);
        data.put("request_scene", this.lastBarType.name());
        EasyTracker.getInstance().trackEvent("ACT_AiProcessFail", data);
        this.requestStartTime = 0L;
        this.requestEndTime = 0L;
    }

    @Override
    public void requestProcess(EditBarType editBarType, boolean showLoading) {
        // The model is chosen by the current modelName, not by editBarType.
        this.lastBarType = editBarType;
        this.submitEnhanceRequest(this.modelName, this.imageUrl, this.originalBitmap);
    }

    @Override
    public void onFinishRemoveObjects(Bitmap baseBitmap, Bitmap maskBitmap) {
        // The loader starts and processState becomes 1 before encoding, so an encoding failure
        // reaches the catch with the loader already requested.
        this.startCreatingLoad(this.lastBarType);
        this.processState = 1;

        try {
            // The mask is encoded before the branch, so both paths fail early in the same way if
            // it cannot be encoded.
            String base64Mask = BitmapEncoder.encodeBitmap(maskBitmap);
            // The base64 request is sent only when both the image and the mask encodings are
            // non-empty; otherwise nothing is sent and processState stays 1.
            if (this.useBase64Upload) {
                String base64Image = BitmapEncoder.encodeBitmap(baseBitmap);
                if (!TextUtils.isEmpty(base64Image) && !TextUtils.isEmpty(base64Mask)) {
                    ImageItem imageItem = new ImageItem("default", "crop", base64Image, base64Mask, 1);
                    this.requestStartTime = System.currentTimeMillis();
                    this.getPresenter().submitRemove(this.context, imageItem);
                }
            } else {
                // Without base64 upload, only the image goes to a temp file; the mask still
                // travels as base64 through the callback.
                this.saveTempFile(baseBitmap, new EnhanceCropCallback(this, base64Mask));
            }
        } catch (ImageResourceException e) {
            logger2.debug("==> remove feature==> bitmap parse base64 error");
            // Posted, so the loader's pending show is done before the failure closes it.
            MainThreadPoster.post(new EnhanceApplyTask(this, e.errorCode, String.valueOf(e.errorMsg)));
        }

    }

    @Override
    public void initViews() {
        // The model list always goes back to its first option; the Beauty state is reset only when
        // Beauty was the last tool.
        this.resetSelectedModel();
        if (this.lastBarType == EditBarType.Beauty) {
            if (this.beautyFragment != null) {
                this.beautyFragment.selectedIndex = 0;
                if (this.beautyFragment.beautyAdapter != null) {
                    this.beautyFragment.beautyAdapter.selectIndex(0);
                }

                // 8 is View.GONE; the dialog's comparison view is hidden and its enhanced bitmap
                // dropped.
                this.beautyFragment.compareView.setVisibility(8);
                this.beautyFragment.enhancedBitmap = null;
            }

            this.filteredBitmap = this.resultBitmap;
            this.filteredBeautyBitmap = null;
            // Clears the slot of the currently selected model, and beautyBitmap too.
            this.storeBeautyBitmap(null);
            this.beautyLevel = 0;
        }

    }

    @Override
    public void showUpgradeDialog() {
        // Set before leaving, so onResume shows the saving loader if the user comes back licensed.
        this.pendingSaveLoading = true;
        if (RemoteConfigs.isJumpToProPromotionActivity()) {
            ProPromotionActivity.launch(this, "pro_save");
        } else {
            ProLicenseUpgradeActivity.start2(this.context, "pro_save");
        }

    }

    @Override
    public void onEditBarChanged(EditBarType itemType) {
        this.lastBarType = itemType;
        // Each change runs on a new one-shot thread; shutdown lets the submitted task finish,
        // after which the thread ends.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new EditEnhanceTryUseRunnable(this, itemType));
        executor.shutdown();
    }

    public final void submitEnhanceRequest(String modelType, String imagePath, Bitmap bitmap) {
        // There are three paths: base64 encodes the bitmap in memory, an existing file is uploaded
        // as is, and otherwise the bitmap is first saved to a temp file.
        if (this.useBase64Upload) {
            this.requestStartTime = System.currentTimeMillis();
            // The timer starts here for base64, while the other two paths start it in
            // requestEnhance.
            this.processBitmap(new EnhanceFilterSelectListener(this, modelType), bitmap);
        } else if (!TextUtils.isEmpty(imagePath) && !TextUtils.isEmpty(imagePath) && (new File(imagePath)).exists() && !RemoteConfig.getInstance().getBoolean(RemoteConfig.getInstance().resolveKey("app_IsUploadSavedBitmapJpg"), true)) {
            // The existing file can be uploaded directly
            this.requestEnhance(modelType, imagePath);
        } else {
            this.saveTempFile(bitmap, path -> this.requestEnhance(modelType, path));
        }

    }

    public final void requestEnhance(String enhanceFeature, String path) {
        // Setting the start time here makes showResult measure upload plus processing.
        this.requestStartTime = System.currentTimeMillis();
        SavedImageModelEditRequest request = new SavedImageModelEditRequest(enhanceFeature, path);
        this.getPresenter().submitEnhance(this.context, request);
    }

    public final void resetSelectedModel() {
        // Does nothing before onCreate has created the adapter.
        if (this.textModelAdapter != null) {
            if (this.modelItems.size() > 0) {
                for (FilterOption item : this.modelItems) {
                    item.isEnabled = false;
                }

                // Only the first option is marked selected; with an empty list, the loop and this
                // step are skipped and a zero-length range is notified.
                this.modelItems.get(0).isEnabled = true;

            }

            this.textModelAdapter.notifyItemRangeChanged(0, this.modelItems.size());
        }
    }

    /**
     * Passing null clears the current model's slot. beautyBitmap always mirrors the value just
     * stored.
     */
    public final void storeBeautyBitmap(Bitmap bitmap) {
        // Uses the same priority mapping as onBitmapReady: case 1 is low, case 2 is advanced, and
        // any other value is base.
        switch (DialogStateMapper.ordinal(this.selectedModelItem.priority)) {
            case 1:
                this.lowBeautyBitmap = bitmap;
                break;
            case 2:
                this.advancedBeautyBitmap = bitmap;
                break;
            default:
                this.baseBeautyBitmap = bitmap;
        }

        this.beautyBitmap = bitmap;
    }

    public final void openEditFragment(ToolCategory toolCategory) {
        if (toolCategory == ToolCategory.Beauty) {
            // With a filtered bitmap, the fragment compares it with the beauty result, filtered
            // by the current effect if one is set. Without one, both sides are the plain result.
            if (this.filteredBitmap != null) {
                this.beautyFragment = EnhanceDialog.newInstance(toolCategory);
                this.beautyFragment.originalBitmap = this.filteredBitmap;
                Bitmap bitmap = this.beautyBitmap;
                if (this.effectModel != null) {
                    // applyEffect may return null if rendering fails, and that null is then stored
                    // as filteredBeautyBitmap and shown as the dialog's enhanced image.
                    bitmap = this.applyEffect(this.effectModel, bitmap);
                }

                this.filteredBeautyBitmap = bitmap;
                this.beautyFragment.enhancedBitmap = bitmap;
            } else {
                this.beautyFragment = EnhanceDialog.newInstance(toolCategory);
                this.beautyFragment.originalBitmap = this.resultBitmap;
                this.beautyFragment.enhancedBitmap = this.resultBitmap;
            }

            this.beautyFragment.initialIndex = this.beautyLevel;
        } else {
            // Other tools start from the current enhanced bitmap at the saved toolbar index.
            this.beautyFragment = EnhanceDialog.newInstance(toolCategory);
            this.beautyFragment.originalBitmap = this.enhancedBitmap;
            this.beautyFragment.initialIndex = this.toolbarMode;
        }

        if (this.beautyFragment != null) {
            this.beautyFragment.showSafely(this, "EditEnhanceFragment");
            // The listener is set after the show request, which lets the dialog's events reach
            // this activity through EnhanceCallback.
            this.beautyFragment.listener = new EnhanceCallback(this);
        }

    }

    public final void selectModel(FilterOption itemWrapper) {
        // The tool becomes Enhance so results and analytics are tagged with it.
        this.lastBarType = EditBarType.Enhance;
        this.modelName = itemWrapper.type;
        // Reuse a cached result when available, otherwise request it
        switch (DialogStateMapper.ordinal(itemWrapper.priority)) {
            // For case 2 or case 1 with an empty cache, the loader starts and a request is sent,
            // and the reply fills the slot through onBitmapReady; otherwise the cached bitmap is
            // shown at once.
            case 2:
                if (this.cachedAdvancedBitmap == null) {
                    this.startCreatingLoad(this.lastBarType);
                    this.submitEnhanceRequest(itemWrapper.type, this.imageUrl, this.originalBitmap);
                } else {
                    this.applyBitmap(this.cachedAdvancedBitmap);
                }

                // beautyBitmap switches to this model's own beauty result, which may be null if
                // none was made.
                this.beautyBitmap = this.advancedBeautyBitmap;
                break;
            default:
                // The base model never sends a request here; it shows primaryProcessedBitmap, even
                // if that is null.
                this.applyBitmap(this.primaryProcessedBitmap);
                this.beautyBitmap = this.baseBeautyBitmap;
                break;
            case 1:
                if (this.cachedLowBitmap == null) {
                    this.startCreatingLoad(this.lastBarType);
                    this.submitEnhanceRequest(itemWrapper.type, this.imageUrl, this.originalBitmap);
                } else {
                    this.applyBitmap(this.cachedLowBitmap);
                }

                this.beautyBitmap = this.lowBeautyBitmap;
        }

        // Exactly one option ends up enabled, the chosen one, and the text list is redrawn to
        // match.
        for (FilterOption item : this.modelItems) {
            item.isEnabled = false;
        }

        itemWrapper.isEnabled = true;
        this.textModelAdapter.notifyItemRangeChanged(0, this.modelItems.size());
    }

    public final void applyBitmap(Bitmap bitmap) {
        // enhancedBitmap updates at once even when the filtered result arrives later from the
        // background task.
        this.enhancedBitmap = bitmap;
        if (this.effectModel != null) {
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(new EnhanceResultTask(this, bitmap));
            executor.shutdown();
        } else {
            // Without an effect, the display fields update and the view refreshes on the calling
            // thread.
            this.filteredBitmap = bitmap;
            this.resultBitmap = bitmap;
            this.onImageProcessed(bitmap);
        }

    }

    public final void updateLayerBitmap(Bitmap bitmap) {
        // Only Beauty and Remove are handled; for any other tool the bitmap is ignored.
        switch (this.lastBarType) {
            case Beauty:
                if (this.beautyFragment != null) {
                    this.beautyFragment.originalBitmap = this.filteredBitmap;
                    this.beautyFragment.enhancedBitmap = bitmap;
                    // A null bitmap falls back to showing the filtered image; if both are null the
                    // image view keeps what it had.
                    if (bitmap != null) {
                        this.beautyFragment.imageView.setImageBitmap(bitmap);
                    } else if (this.filteredBitmap != null) {
                        this.beautyFragment.imageView.setImageBitmap(this.filteredBitmap);
                    }
                }
                break;
            case Remove:
                // With an effect, filtering runs in the background; otherwise the Remove tool gets
                // the bitmap as both its result and its new editing base.
                if (this.effectModel != null) {
                    ExecutorService executor = Executors.newSingleThreadExecutor();
                    executor.execute(new EnhanceBitmapTask(this, bitmap));
                    executor.shutdown();
                } else if (this.removeFragment != null) {
                    this.removeFragment.setResultBitmap(bitmap);
                    this.removeFragment.setEditBitmap(bitmap);
                }
        }

    }

    @Nullable
    public final Bitmap applyEffect(@NonNull FilterItem effectModel, @NonNull Bitmap sourceBitmap) {
        // The filter is built from the effect by PhotoUtils.createGpuFilter and passed with the
        // source bitmap before rendering.
        g.a.a.a.a.g.f_2 imageFilter = PhotoUtils.createGpuFilter(this.context, effectModel);
        g.a.a.a.a.a gpuImage = new g.a.a.a.a.a(this.context);
        gpuImage.c = imageFilter;
        g.a.a.a.a.e_2 renderer = gpuImage.b;
        renderer.d(new g.a.a.a.a.c_2(renderer, imageFilter));
        gpuImage.d = sourceBitmap;
        gpuImage.b.e(sourceBitmap, false);
        Bitmap resultBitmap = null;

        try {
            // Any exception during rendering yields null, so callers must accept a null result.
            resultBitmap = gpuImage.a();
        } catch (Exception e) {
            // Rendering failed; no filtered bitmap is returned
        }

        return resultBitmap;
    }

    static {
        DEFAULT_SCENE_INDEX = 0;
    }

    /**
     * Link from the Filters and Beauty dialog back to this editor.
     */
    public static class EnhanceCallback implements EnhanceDialog.EnhanceCallback {
        /**
         * Kept so dialog events can reach the activity's fields and methods.
         */
        public final EditEnhanceActivity owner;

        public EnhanceCallback(EditEnhanceActivity owner) {
            this.owner = owner;
        }
    }
}
