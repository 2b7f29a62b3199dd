/*
 * Drives the shared workflow of the editing screens: it holds the source and result bitmaps, opens
 * the processing, remove, failure, save and exit dialogs, and gates saving and unlocking behind
 * reward or interstitial ads, the license state and remote switches. onCreate must run first,
 * because it reads the intent extras, sets context, activity and rewardActivity to this activity,
 * and picks currentBarType from the draft or from editType. startProcessing then either loads a
 * resumed draft off the main thread or shows the processing dialog and starts a new draft. Dialogs
 * report back through editCallback, removeCallback and inline listeners, while adScene decides
 * what a finished or failed reward ad does. Subclasses supply the real work by overriding the
 * empty hooks at the end, chiefly requestProcess and onImageProcessed.
 */
package welmero.photoeditor.photoai.main.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.dialog.InterstitialAdHelper;
import app.billing.LicenseChecker;
import app.storage.prefs.PrefStore;
import app.storage.prefs.RemoteConfigs;
import ai.request.AiImageEditor;
import ai.request.PhotoUtils;
import app.save.SaveLimitManager;
import app.edit.listener.CropCallback;
import app.core.edit.EditCallback;
import app.editor.listener.RemoveCallback;
import app.task2.DraftSaver;
import app.filter.model.NamedBitmap;
import app.save.task.BitmapSaveTask;
import app.edit.callback.ApplyBarTypeTask2;
import app.edit.callback.BackToEditListener;
import app.edit.callback.EditBaseAdListener;
import app.edit.callback.EditBaseCancelListener;
import app.edit.callback.EditBaseSaveTask;
import app.edit.callback.EncodeBitmapRunnable;
import app.edit.callback.EnterAdCallback;
import app.edit.callback.ForwardingStringCallback;
import app.edit.callback.InterstitialAdCallback;
import app.edit.callback.LoadBitmapsTask;
import app.edit.callback.EditCallbackAdapter;
import app.edit.callback.StringResultCallback;
import app.ui.adapter.ToolBarAdapter;
import app.ui.dialog2.CreatingDialogFragment;
import app.ui.dialog2.DailyLimitDialog;
import app.ui.dialog2.ExitDialog;
import app.ui.dialog2.SaveOptionsDialog;
import app.ui.dialog2.UploadErrorDialog;
import app.ui.editbar.EditBarItem;
import app.editor.dialogs.EditProgressDialog;
import app.editor.dialogs.EditProgressDialog2;
import app.editor.dialogs.RemoveFragment;
import app.editor.dialogs.SaveProDialogFragment;
import app.editor.dialogs.SaveResultDialogFragment;
import app.editor.dialogs.SavingLoadingFragment;
import app.model.ToolGuide;

import app.context.LocaleUtil;
import lib.common.AsyncTaskRunner;
import app.common.Logger;
import app.analytics.EasyTracker;
import app.config.RemoteConfig;
import lib.common.core.ui.mvp.presenter.Presenter;
import app.foregroundservice.ActivityNavigator;

import app.util.ScreenUtils2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import photo.enhancer.ai.avatar.removal.cutout.retouch.R;
import welmero.photoeditor.photoai.ads.CommonRewardVideoActivity;
import welmero.photoeditor.photoai.main.business.bean.DraftItemBean;
import welmero.photoeditor.photoai.main.pro.promotion.activity.ProPromotionActivity;
import welmero.photoeditor.photoai.main.ui.toolbar.EditBarType;
import welmero.photoeditor.photoai.main.ui.view.DrawView;
import welmero.photoeditor.photoai.main.ui.view.effectView.BitmapLayerView;
import welmero.photoeditor.photoai.main.ui.view.effectView.OuterLayerView;
import welmero.photoeditor.photoai.main.ui.view.effectView.ZoomLayout;

/**
 * Subclasses must implement initViews and override the empty hooks to do any processing, since the
 * defaults here do nothing; P is only passed through to CommonRewardVideoActivity.
 */
public abstract class EditBaseActivity<P extends Presenter> extends CommonRewardVideoActivity<P> {

    /**
     * Must be assigned before resizeBitmapLayer runs, which casts its layout params to
     * LinearLayout.LayoutParams.
     */
    public BitmapLayerView bitmapLayerView;
    public ZoomLayout zoomLayout;
    public TextView infoTextView;
    public RecyclerView recyclerView;
    public ToolBarAdapter barAdapter;
    public OuterLayerView outerLayerView;

    /**
     * Read from the "function_content" extra; when there is no draft its type seeds
     * currentBarType, and onCancel checks it for the Animate branch.
     */
    public ToolGuide editType; // 编辑的功能类型
    /**
     * Copy of imageUrl taken in onCreate; the animate dialog gets this value while the processing
     * and remove dialogs get imageUrl.
     */
    public String originalImageUrl;
    public String imageUrl;
    public boolean isDemoRequest = false; // is demo preview
    /**
     * Copy of isDemoRequest taken in onCreate, used only for the animate dialog's arguments.
     */
    public boolean isDemoFlag = false; // is demo preview
    /**
     * Non-null when the intent carries "draft_item_bean", which makes startProcessing load the
     * draft; otherwise startProcessing creates a fresh one.
     */
    public DraftItemBean draftItem;    // 草稿
    /**
     * Volatile, so a write on one thread is seen by reads on another; together with resultBitmap
     * it feeds the draft and the before/after previews of the save dialogs.
     */
    public volatile Bitmap originalBitmap;
    public volatile Bitmap resultBitmap;
    /**
     * Stored in the draft through setHasPrimaryProcessedBitmap by saveDraftStateTask.
     */
    public Bitmap primaryProcessedBitmap;
    public Bitmap filteredBitmap;
    public Bitmap filteredBeautyBitmap;
    public Bitmap enhancedBitmap;
    public Bitmap beautyBitmap;
    /**
     * Set to 1 in onCreate and processBitmap and to 3 in resetProcessState; the reward callbacks
     * branch on 2 and 3, and onRequestUnlock does nothing while it is 3.
     */
    public int processState; // 1 空闲, 2 已处理, 3 处理中
    /**
     * saveDraftStateTask copies the apply flag of each item's type into the draft, and onDestroy
     * clears those flags.
     */
    public List<EditBarItem> applyItems = new ArrayList<>();
    /**
     * Loaded from the AI model debug preference; when true, handleProcessError shows the failure
     * dialog with code and message.
     */
    public boolean isSupported;
    public boolean useBase64Upload; // 图片上传方式
    public EditBarType currentBarType;   // 当前菜单
    /**
     * Compared with currentBarType on retry and cancel: equal means the failed request was the
     * main one and is rerun or returned to idle.
     */
    public EditBarType lastBarType;  // 上一次操作类型

    /**
     * Created at most once, in startProcessing, and only while it is still null.
     */
    public EditProgressDialog2 processingFragment;
    public EditProgressDialog animateFragment;
    public RemoveFragment removeFragment;
    public CreatingDialogFragment creatingLoadFragment;
    public UploadErrorDialog processFailedFragment;   // 处理失败的界面
    public SaveOptionsDialog savingFragment;
    public SaveResultDialogFragment saveResultFragment; // 保存图片后的界面；

    /**
     * Set to this activity in onCreate and used to ask whether a reward ad is ready, so it is null
     * before onCreate.
     */
    public CommonRewardVideoActivity<?> rewardActivity;
    public static final Logger logger2 = Logger.forClass(EditBaseActivity.class);

    /**
     * Set by showSaveResult; once true, a back press finishes through finishEdit instead of
     * opening the exit dialog.
     */
    public boolean hasSavedResult;
    public Context context;
    public Activity activity;
    /**
     * Set true when either the reward or the interstitial is shown in onRequestUnlock; while true,
     * a missing reward ad does not fall back to an interstitial.
     */
    public boolean rewardUnlocked;//是否已经成功解锁结果

    /**
     * Takes "image_processing", "image_save_draft" or "animate_processing" in this class; it picks
     * the reward unit in getRewardAdUnitName and what onRewardVideoCompleted and
     * onRewardVideoLoadFailed do.
     */
    public String adScene = "image_processing";
    public float halfScreenWidth = 0.0F;
    /**
     * When true, handleProcessError shows the cancel toast instead of an error dialog;
     * resetProcessState clears it.
     */
    public boolean requestCancelled = false;
    public long requestStartTime = 0L;
    public long requestEndTime = 0L;
    public long usedTime = 0L;
    public float centerLinePosition;
    public boolean isProcessing;
    public boolean pendingSaveLoading;
    public boolean watermarkRemoved;
    public boolean pendingModelSelect;
    /**
     * Filled only by recordBitmapPath, which skips null or empty names, and cleared in onDestroy.
     */
    public Map<Bitmap, String> bitmapPaths = new ArrayMap<>();

    /**
     * Keeps finishEdit from showing the exit interstitial more than once for this activity
     * instance.
     */
    public boolean exitAdShown = false;
    /**
     * Records the showLoading flag of the last onApplyEdit; when true, both save dialogs go
     * straight to showSavingLoading without ads, and the flag is passed on to the save result
     * dialog.
     */
    public boolean adPending = false;
    public boolean adShown = false;
    public boolean showAD = false;

    /**
     * One shared instance is handed to both the processing dialog and the animate dialog, so both
     * report through the same methods.
     */
    public final EditCallbackImpl editCallback = new EditCallbackImpl();

    /**
     * The processing dialogs' callback into this editor.
     */
    public class EditCallbackImpl implements EditCallback {
        /**
         * Outer editor reference reachable from the callback object itself.
         */
        public final EditBaseActivity<P> activity = EditBaseActivity.this;

        @Override
        public void onCancel() {
            // Animate edits tear down only the animate and exit dialogs and release AiImageEditor,
            // keeping the activity open; every other type leaves through finishEdit, which may
            // show the exit ad first.
            if (editType.type == EditBarType.Animate) {
                stopAnimateProcess();
                dismissFragment("ExitEditProcess");
                dismissFragment("AnimateProcessingImagesFragment");
                AiImageEditor.getInstance().release();
                return;
            }
            finishEdit();
        }

        @Override
        public void onApplyEdit(EditBarType editBarType, boolean showLoading) {
            // The Handler binds to the calling thread's looper, so this must be called on a looper
            // thread; with showLoading the task runs after 3000 ms, otherwise the request starts
            // at once.
            adPending = showLoading;
            if (showLoading) {
                new Handler().postDelayed(new ApplyBarTypeTask2(this, editBarType), 3000L);
            } else {
                startEditRequest(editBarType);
            }
        }

        @Override
        public void onRequestUnlock(boolean showAd) {
            // Licensed users get nothing from this method; the unlock paths below apply only to
            // unlicensed users.
            if (!LicenseChecker.getInstance(context).isLicensed()) {
                if (rewardActivity.isRewardReady()) {
                    // When a reward is ready and no request is running, the reward plays under the
                    // "image_processing" scene, and its completion later delivers resultBitmap if
                    // processState is 2.
                    if (processState != 3) {
                        rewardUnlocked = true;
                        logger2.debug("==> reward video ads has loaded");
                        if (processingFragment != null) {
                            processingFragment.showUploading(true);
                        }
                        adScene = "image_processing";
                        showRewardVideo();
                        EasyTracker tracker = EasyTracker.getInstance();
                        Map<String, Object> heart = new HashMap<>();
                        heart.put("function", currentBarType.name());
                        heart.put("target", "view");
                        tracker.trackEvent("ACT_ShowRewardAds", heart);
                    }
                } else {
                    // With no reward ready, a fallback is tried only when showAd is true, nothing
                    // is unlocked yet and the processing dialog is actually showing.
                    if (showAd) {
                        EasyTracker tracker = EasyTracker.getInstance();
                        Map<String, Object> heart = new HashMap<>();
                        heart.put("function", currentBarType.name());
                        heart.put("target", "view");
                        tracker.trackEvent("ACT_RewardAdsNotLoaded", heart);

                        // 加载广告失败
                        if (!rewardUnlocked) {
                            if (processingFragment != null && processingFragment.getDialog() != null && processingFragment.getDialog().isShowing()) {
                                if (InterstitialAdHelper.isAdReady()) {
                                    logger2.debug("==> interstitial ads has loaded");
                                    rewardUnlocked = true;
                                    InterstitialAdHelper.showAd(EditBaseActivity.this, "I_UnlockEdit", new EnterAdCallback(EditBaseActivity.this));
                                } else {
                                    logger2.debug("==> interstitial ads loaded failed");
                                    // The failure toast appears only in debug mode; the failure
                                    // event is tracked either way.
                                    if (PrefStore.getDebugEnabled(EditBaseActivity.this)) {
                                        Toast.makeText(EditBaseActivity.this, EditBaseActivity.this.getString(R.string.msg_ads_load_failed), Toast.LENGTH_SHORT).show();
                                    }
                                    EasyTracker easyTracker2 = EasyTracker.getInstance();
                                    Map<String, Object> map2 = new HashMap<>();
                                    map2.put("function", currentBarType.name());
                                    map2.put("target", "view");
                                    easyTracker2.trackEvent("ACT_FailToLoadAllADS", map2);
                                }
                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * Given to RemoveFragment in startRemoveFeature; onRemove and onApply are forwarded to
     * subclass hooks, while onBitmapLoaded and onClose are ignored.
     */
    public final RemoveCallback removeCallback = new RemoveCallback() {
        @Override
        public void onRemove(Bitmap baseBitmap, Bitmap maskBitmap) {
            onFinishRemoveObjects(baseBitmap, maskBitmap);
        }

        @Override
        public void onBitmapLoaded(Bitmap bitmap) {
        }

        @Override
        public void onApply(Bitmap bitmap) {
            onPreviewRemoveObjects(bitmap);
        }

        @Override
        public void onClose() {
        }
    };

    /**
     * Tries in order: the daily limit dialog, a reward ad, the "I_UnlockSave" interstitial, then
     * the pro promotion page or saving without an ad. Only the reward path stops at the early
     * return.
     */
    public static void handleSaveRequest(EditBaseActivity activity) {
        if (SaveLimitManager.getInstance(activity.getBaseContext()).isSaveLimitReached()) {
            activity.showDailyLimit();
        } else {
            if (activity.rewardActivity.isRewardReady()) {
                // The free save is counted at the moment the reward is requested, not when it
                // completes; onRewardVideoCompleted then saves through showSavingLoading for the
                // "image_save_draft" scene.
                SaveLimitManager.getInstance(activity.getBaseContext()).consumeFreeSave();
                activity.adScene = "image_save_draft";
                activity.showRewardVideo();
                EasyTracker easyTracker = EasyTracker.getInstance();
                Map<String, Object> map = new HashMap<>();
                map.put("function", activity.currentBarType.name());
                map.put("target", "save");
                easyTracker.trackEvent("ACT_ShowRewardAds", map);
                return;
            }
            EasyTracker tracker2 = EasyTracker.getInstance();
            Map<String, Object> map2 = new HashMap<>();
            map2.put("function", activity.currentBarType.name());
            map2.put("target", "save");
            tracker2.trackEvent("ACT_RewardAdsNotLoaded", map2);

            boolean canShow = InterstitialAdHelper.canShowAd(activity, "I_UnlockSave");
            if (canShow) {
                logger2.debug("==> interstitial ads has loaded");
                InterstitialAdHelper.showAd(activity, "I_UnlockSave", new InterstitialAdCallback(activity));
            } else {
                EasyTracker tracker4 = EasyTracker.getInstance();
                Map<String, Object> map4 = new HashMap<>();
                map4.put("function", activity.currentBarType.name());
                map4.put("target", "save");
                tracker4.trackEvent("ACT_FailToLoadAllADS", map4);
                // The promotion page opens only for unlicensed users with the remote switch on;
                // otherwise saving starts directly.
                if (!LicenseChecker.getInstance(activity.context).isLicensed() && RemoteConfigs.isShowProPromotionPageEnabled()) {
                    Intent intent = new Intent(activity.context, ProPromotionActivity.class);
                    intent.putExtra("key_from_media", "save_photos");
                    // Request code 256 matches the check in onActivityResult, where RESULT_OK
                    // starts the save.
                    intent.putExtra("request_code", 256);
                    activity.startActivityForResult(intent, 256);
                } else {
                    activity.showSavingLoading();
                }
            }
        }
    }

    /**
     * Example: when lastBarType equals currentBarType the same request is simply resent. Otherwise
     * only Remove or Beauty act: ordinal 4 asks an open remove dialog to remove again, ordinal 9
     * closes "EditEnhanceFragment", and any other type does nothing beyond closing the failure
     * dialog.
     */
    public static void handleProcessRetry(EditBaseActivity activity) {
        activity.dismissFragment("ProcessFailedFragment");
        EditBarType type = activity.lastBarType;
        if (type == activity.currentBarType) {
            activity.startEditRequest(type);
        } else if (type == EditBarType.Remove || type == EditBarType.Beauty) {
            int ordinal = type.ordinal();
            if (ordinal != 4) {
                if (ordinal == 9) {
                    activity.dismissFragment("EditEnhanceFragment");
                }
            } else {
                RemoveFragment removeFragment = activity.removeFragment;
                if (removeFragment != null) {
                    removeFragment.removeObject();
                }
            }
        }
    }

    /**
     * Mirrors handleProcessRetry: the main request returns the processing dialog to idle, and the
     * only other case handled is ordinal 9, which closes "EditEnhanceFragment".
     */
    public static void handleProcessCancel(EditBaseActivity activity) {
        activity.dismissFragment("ProcessFailedFragment");
        EditBarType type = activity.lastBarType;
        if (type == activity.currentBarType) {
            EditProgressDialog2 editProgressDialog2 = activity.processingFragment;
            if (editProgressDialog2 != null) {
                editProgressDialog2.showIdleState();
            }
        } else if ((type == EditBarType.Remove || type == EditBarType.Beauty) && type.ordinal() == 9) {
            activity.dismissFragment("EditEnhanceFragment");
        }
    }

    /**
     * Does nothing without a draft. For drafts of any type but Enhance, the apply flags are copied
     * by ordinal (0, 1 and 3), and the three bitmaps are stored before DraftSaver writes the draft
     * in the background.
     */
    public static void saveDraftStateTask(EditBaseActivity activity) {
        // 保存到草稿箱
        if (activity.draftItem != null) {
            if (activity.draftItem.getEditBarType() != EditBarType.Enhance) {
                for (Object object : activity.applyItems) {
                    EditBarItem editBarItem = (EditBarItem) object;
                    boolean apply = editBarItem.type.isApply();
                    switch (editBarItem.type.ordinal()) {
                        case 0:
                            activity.draftItem.setApplyDescratch(apply);
                            break;
                        case 1:
                            activity.draftItem.setApplyEnhance(apply);
                            break;
                        case 3:
                            activity.draftItem.setApplyColorize(apply);
                            break;
                        default:
                            break;
                    }
                }
            }

            activity.draftItem.setOriginalBitmap(activity.originalBitmap);
            activity.draftItem.setHasPrimaryProcessedBitmap(activity.primaryProcessedBitmap);
            activity.draftItem.setResultBitmap(activity.resultBitmap);
            DraftItemBean draftItemBean = activity.draftItem;
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(new DraftSaver(draftItemBean));
            // shutdown does not block; the one submitted task still runs, and the executor's
            // thread ends after it.
            executor.shutdown();
        }
    }

    /**
     * adPending goes to the result dialog, and hasSavedResult makes later back presses skip the
     * exit dialog.
     */
    public static void showSaveResult(EditBaseActivity activity, String savePath) {
        SaveResultDialogFragment saveResultFragment = SaveResultDialogFragment.newInstance(savePath, activity.currentBarType, activity.adPending);
        activity.saveResultFragment = saveResultFragment;
        saveResultFragment.listener = new BackToEditListener(activity);
        activity.hasSavedResult = true;
        saveResultFragment.showSafely(activity, "SaveResultFragment");
    }

    /**
     * Any earlier animate dialog and exit dialog are closed before the new one opens. This dialog
     * uses originalImageUrl and isDemoFlag, and cancelling it reaches the Animate branch of
     * editCallback.onCancel.
     */
    public void startAnimateProcessing() {
        if (animateFragment != null) {
            dismissFragment("AnimateProcessingImagesFragment");
            dismissFragment("ExitEditProcess");
        }

        String imageUrl = this.originalImageUrl;
        boolean isDemo = this.isDemoFlag;
        ToolGuide toolGuide = this.editType;
        EditProgressDialog editProgressDialog = new EditProgressDialog();
        Bundle bundle = new Bundle();
        bundle.putString("image_url", imageUrl);
        bundle.putBoolean("image_is_demo", isDemo);
        bundle.putSerializable("edit_type", toolGuide);
        editProgressDialog.setArguments(bundle);
        this.animateFragment = editProgressDialog;
        editProgressDialog.editListener = editCallback;
        editProgressDialog.showSafely(this, "AnimateProcessingImagesFragment");
    }

    /**
     * The before/after preview is set only when both bitmaps exist. Success saves directly when
     * adPending is set or the user is licensed and otherwise runs handleSaveRequest; cancel saves
     * for licensed users and otherwise calls showUpgradeDialog.
     */
    public void showStartNewSaveDialog() {
        EditBarType type = currentBarType;
        Bundle bundle = new Bundle();
        bundle.putSerializable("edit_type", type);
        SaveProDialogFragment saveProDialogFragment = new SaveProDialogFragment();
        saveProDialogFragment.setArguments(bundle);
        saveProDialogFragment.showSafely(this, "StartNewSaveDialogFragment");
        if (originalBitmap != null && resultBitmap != null) {
            saveProDialogFragment.beforeBitmap = originalBitmap;
            saveProDialogFragment.afterBitmap = resultBitmap;
        }
        saveProDialogFragment.callback = new SaveProDialogFragment.ProSaveCallback() {
            @Override
            public void onSuccess() {
                if (adPending) {
                    showSavingLoading();
                } else {
                    if (!LicenseChecker.getInstance(context).isLicensed()) {
                        handleSaveRequest(EditBaseActivity.this);
                    } else {
                        showSavingLoading();
                    }
                }
            }

            @Override
            public void onCancel() {//去除广告
                if (LicenseChecker.getInstance(getBaseContext()).isLicensed()) {
                    showSavingLoading();
                } else {
                    showUpgradeDialog();
                }
            }
        };

    }

    /**
     * Same decision rules as showStartNewSaveDialog, but the SaveOptionsDialog is kept in
     * savingFragment, which a failed save reward closes by its tag.
     */
    public void showStartSavingFragment() {
        EditBarType type = currentBarType;
        Bundle bundle = new Bundle();
        bundle.putSerializable("editBarType", type);
        SaveOptionsDialog saveOptionsDialog = new SaveOptionsDialog();
        saveOptionsDialog.setArguments(bundle);
        savingFragment = saveOptionsDialog;
        saveOptionsDialog.listener = new SaveOptionsDialog.SaveOptionsListener() {
            @Override
            public void onWatchAd() {
                if (adPending) {
                    showSavingLoading();
                } else {
                    if (!LicenseChecker.getInstance(context).isLicensed()) {
                        handleSaveRequest(EditBaseActivity.this);
                    } else {
                        showSavingLoading();
                    }
                }
            }

            @Override
            public void onGoPro() {
                if (LicenseChecker.getInstance(getBaseContext()).isLicensed()) {
                    showSavingLoading();
                } else {
                    showUpgradeDialog();
                }
            }
        };
        saveOptionsDialog.showSafely(this, "StartSavingFragment");
        if (originalBitmap != null && resultBitmap != null) {
            savingFragment.beforeBitmap = originalBitmap;
            savingFragment.afterBitmap = resultBitmap;
        }
    }

    /**
     * Shows the loading dialog, then runs EditBaseSaveTask 1000 ms later on the calling thread's
     * looper.
     */
    public void showSavingLoading() {
        final SavingLoadingFragment fragment = new SavingLoadingFragment();
        fragment.showSafely(this, "SavingLoadingFragment");
        new Handler().postDelayed(new EditBaseSaveTask(this), 1000L);
    }

    /**
     * Replaces any open failure dialog with one that carries the code and message. Back goes to
     * handleProcessCancel and Retry to handleProcessRetry.
     */
    public void showProcessFailed(int code, String errorMsg) {
        if (processFailedFragment != null) {
            dismissFragment("ProcessFailedFragment");
        }
        UploadErrorDialog uploadErrorDialog = new UploadErrorDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("error_code", code);
        bundle.putString("error_message", errorMsg);
        uploadErrorDialog.setArguments(bundle);
        processFailedFragment = uploadErrorDialog;
        uploadErrorDialog.listener = new UploadErrorDialog.UploadErrorListener() {

            @Override
            public void onBack() {
                handleProcessCancel(EditBaseActivity.this);
            }

            @Override
            public void onRetry() {
                handleProcessRetry(EditBaseActivity.this);
            }
        };
        uploadErrorDialog.showSafely(this, "ProcessFailedFragment");
    }

    /**
     * Always passes showLoading as false; since requestProcess is empty here, nothing is sent
     * unless a subclass overrides it.
     */
    public final void startEditRequest(EditBarType editBarType) {
        logger2.debug("==> startRequest,editBarType is:" + editBarType.name());
        requestProcess(editBarType, false);
    }

    @Override
    public String getRewardAdUnitName() {
        return adScene.equalsIgnoreCase("image_processing") ? "R_UnlockEditReward" : "R_UnlockSaveReward";
    }

    @Override
    public void onRewardVideoLoadFailed() {
        switch (adScene) {
            case "image_processing":
                if (processState == 3) {
                    EditProgressDialog2 editProgressDialog2 = this.processingFragment;
                    if (editProgressDialog2 != null) {
                        editProgressDialog2.showIdleState();
                    }
                }
                break;
            case "image_save_draft":
                dismissFragment("StartSavingFragment");
                break;
            case "animate_processing":
                onAnimateResult(false);
                break;
            default:
                break;
        }
        new Handler().postDelayed(this::preloadAd, 1000L);
        logger2.debug("==> reward video ads load failed");
        EasyTracker tracker = EasyTracker.getInstance();
        Map<String, Object> map = new HashMap<>();
        map.put("function", currentBarType.name());
        // The tracked target is "save" only for the save scene; the processing and animate scenes
        // both report "view".
        map.put("target", adScene.equalsIgnoreCase("image_save_draft") ? "save" : "view");
        tracker.trackEvent("ACT_RewardAdsNotLoaded", map);
    }

    @Override
    public void onRewardVideoCompleted() {
        switch (adScene) {
            case "image_processing":
                if (processState == 2) {
                    onImageProcessed(resultBitmap);
                    break;
                }
                if (processState == 3) {
                    EditProgressDialog2 editProgressDialog2 = this.processingFragment;
                    if (editProgressDialog2 != null) {
                        editProgressDialog2.showIdleState();
                    }
                }
                break;
            case "image_save_draft":
                showSavingLoading();
                break;
            case "animate_processing":
                onAnimateResult(true);
                break;
            default:
                break;
        }
        new Handler().postDelayed(this::preloadAd, 1000L);
        EasyTracker tracker = EasyTracker.getInstance();
        Map<String, Object> map = new HashMap<>();
        map.put("function", currentBarType.name());
        map.put("target", adScene.equalsIgnoreCase("image_save_draft") ? "save" : "view");
        tracker.trackEvent("ACT_RewardAdsCompleted", map);
    }

    /**
     * TextUtils.isEmpty is true for null as well as for an empty string, so neither kind of name
     * is stored.
     */
    public void recordBitmapPath(Bitmap bitmap, NamedBitmap namedBitmap) {
        if (!TextUtils.isEmpty(namedBitmap.name)) {
            bitmapPaths.put(bitmap, namedBitmap.name);
        }
    }

    public void dismissCreatingLoad() {
        if (creatingLoadFragment != null) {
            dismissFragment("CreatingLoadFragment");
        }
    }

    /**
     * Writes the bitmap into the app temp directory on a background task. The resulting string
     * passes through StringResultCallback and ForwardingStringCallback before reaching the
     * CropCallback.
     */
    public void saveTempFile(Bitmap originalBitmap, CropCallback callback) {
        ForwardingStringCallback forwardingStringCallback = new ForwardingStringCallback(callback);
        String tempPath = PhotoUtils.getTempDir(LocaleUtil.appContext).getAbsolutePath();
        logger2.debug("==> temp file path:" + tempPath);
        BitmapSaveTask bitmapSaveTask = new BitmapSaveTask(getBaseContext(), originalBitmap, new File(tempPath), false);
        bitmapSaveTask.callback = new StringResultCallback(this, forwardingStringCallback);
        AsyncTaskRunner.execute(bitmapSaveTask, new Void[0]);
    }

    /**
     * finish() is called right after the ad is requested, without waiting for its result;
     * exitAdShown limits the ad to one showing.
     */
    public void finishEdit() {
        if (!exitAdShown && InterstitialAdHelper.canShowAd(this, "I_EditExit")) {
            InterstitialAdHelper.showAd(this, "I_EditExit", EditBaseAdListener.instance);
            exitAdShown = true;
        }
        finish();
    }

    /**
     * When the interstitial can show, MainActivity starts from onResult whatever the closed value
     * is; otherwise it starts at once. This activity itself is not finished here.
     */
    public void returnHome() {
        if (InterstitialAdHelper.canShowAd(this, "I_ResultReturnHome")) {
            InterstitialAdHelper.showAd(this, "I_ResultReturnHome", new InterstitialAdHelper.InterstitialCallback() {
                @Override
                public void onResult(boolean closed) {
                    Activity activity = EditBaseActivity.this;
                    Intent intent = new Intent();
                    intent.setClass(activity, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                }

                @Override
                public void onAdShowed() {
                }
            });
        } else {
            Intent intent = new Intent();
            intent.setClass(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    /**
     * With a draft, LoadBitmapsTask runs on a one-off background thread. Without one, the
     * processing dialog opens once for every type except Animate, and a new draft gets a random
     * UUID id and the current bar type. A second call therefore takes the draft branch.
     */
    public void startProcessing() {
        if (draftItem != null) {
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(new LoadBitmapsTask(this));
            executor.shutdown();
        } else {
            if (this.currentBarType != EditBarType.Animate) {
                if (this.processingFragment == null) {
                    String imageUrl = this.imageUrl;
                    boolean isDemo = this.isDemoRequest;
                    ToolGuide toolGuide = this.editType;
                    EditProgressDialog2 editProgressDialog = new EditProgressDialog2();
                    Bundle bundle = new Bundle();
                    bundle.putString("image_url", imageUrl);
                    bundle.putBoolean("image_is_demo", isDemo);
                    bundle.putSerializable("edit_type", toolGuide);
                    editProgressDialog.setArguments(bundle);
                    this.processingFragment = editProgressDialog;
                    editProgressDialog.callback = this.editCallback;
                    editProgressDialog.showSafely(this, "ProcessingImagesFragment");
                }
            }
            this.draftItem = new DraftItemBean();
            this.draftItem.setId(UUID.randomUUID().toString());
            this.draftItem.setEditBarType(this.currentBarType);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the promotion page launched with code 256 and returning RESULT_OK starts a save.
        if (resultCode == RESULT_OK && requestCode == 256) {
            showSavingLoading();
        }
    }

    @Override
    public void onBackPressed() {
        // During animation the back press is only tracked and then consumed; super is never
        // called, so back never closes the screen directly.
        if (currentBarType == EditBarType.Animate) {
            EasyTracker.getInstance().trackEvent("CLK_ExitAnimate", null);
            return;
        }
        if (!hasSavedResult) {
            showExitEdit();
        } else {
            finishEdit();
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These references are set before anything else, because the ad, license and dialog
        // callbacks all read them.
        rewardActivity = this;
        context = this;
        activity = this;
        ActivityNavigator.setNavigationBarColor(getWindow(), Color.BLACK);
        ActivityNavigator.setLightNavigationBar(getWindow(), true);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        Intent intent = getIntent();
        if (intent != null) {
            editType = (ToolGuide) intent.getSerializableExtra("function_content");
            imageUrl = intent.getStringExtra("image_url");
            originalImageUrl = imageUrl;
            isDemoRequest = intent.getBooleanExtra("image_is_demo", false);
            isDemoFlag = isDemoRequest;
            draftItem = (DraftItemBean) intent.getSerializableExtra("draft_item_bean");
        }
        preloadAd();
        // Without a draft, editType must be non-null here, so the intent has to carry
        // "function_content" in that case.
        if (draftItem == null) {
            currentBarType = editType.type;
            lastBarType = currentBarType;
        } else {
            currentBarType = draftItem.getEditBarType();
            lastBarType = currentBarType;
        }
        halfScreenWidth = ScreenUtils2.getScreenWidth() / 2f;
        // Starts at 1, the idle value in the field's comment.
        processState = 1;
        isSupported = PrefStore.getAiModelDebugEnabled(this);
        // 远程开关或本地开关任一开启即使用 base64 上传
        RemoteConfig remoteConfig = RemoteConfig.getInstance();
        useBase64Upload = remoteConfig.getBoolean(remoteConfig.resolveKey("app_IsRequestUsingBase64"), false)
                || PrefStore.getKeyIsRequestUsingBase64(LocaleUtil.appContext);
    }

    @Override
    public void onDestroy() {
        // Clears the apply flags that saveDraftStateTask reads, before teardown.
        for (EditBarItem applyItem : applyItems) {
            applyItem.type.setApply(false);
        }
        if (bitmapPaths != null) {
            bitmapPaths.clear();
        }
        super.onDestroy();
    }

    /**
     * Marks the state as 1, then encodes the bitmap on a one-off background thread;
     * EncodeBitmapRunnable gets both the bitmap and the callback that receives the encoded string.
     */
    public void processBitmap(ResultCallback resultCallback, Bitmap bitmap) {
        processState = 1;
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new EncodeBitmapRunnable(this, bitmap, resultCallback));
        executor.shutdown();
    }

    /**
     * Prepares for a new request: processState becomes 3, the in-progress value, and the cancel
     * flag and timings are cleared.
     */
    public void resetProcessState() {
        requestCancelled = false;
        processState = 3;
        requestEndTime = 0L;
        usedTime = 0L;
    }

    /**
     * Fits originalBitmap into the screen width by the zoom container's height minus 30 dp. It
     * needs layout to have run, so the container height is real, and originalBitmap must be
     * non-null; the params are left alone if the view has none.
     */
    public final void resizeBitmapLayer() {
        ZoomLayout zoomContainer = findViewById(R.id.zoom_container);
        int destHeight = zoomContainer.getHeight() - ScreenUtils2.dpToPx(30.0F);

        int destWidth = ScreenUtils2.getScreenWidth();
        int srcWidth = originalBitmap.getWidth();
        int srcHeight = originalBitmap.getHeight();

        int[] dAdjustSize = PhotoUtils.calculateFitSize(srcWidth, srcHeight, destWidth, destHeight);
        int imageWidth = dAdjustSize[0];
        int imageHeight = dAdjustSize[1];

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bitmapLayerView.getLayoutParams();
        if (params != null) {
            params.width = imageWidth;
            params.height = imageHeight;
            bitmapLayerView.setLayoutParams(params);
        }
    }

    public void showCancelRequest() {
        Context context = this.context;
        Toast.makeText(context, context.getString(R.string.msg_cancel_request), Toast.LENGTH_LONG).show();
    }

    public void showDailyLimit() {
        DailyLimitDialog dailyLimitDialogFragment = DailyLimitDialog.newInstance(currentBarType);
        dailyLimitDialogFragment.showSafely(this, "DailyLimitDialogFragment");

        EasyTracker easyTracker = EasyTracker.getInstance();
        Map<String, Object> map = new HashMap<>();
        map.put("enter_edit_type", currentBarType.name());
        map.put("action", "Save");
        easyTracker.trackEvent("ACT_ShowTimesLimit", map);
    }

    /**
     * editBitmap becomes the dialog's edit bitmap, and bitmap its original. The draw view may not
     * exist until the dialog's view is created, hence the null check.
     */
    public void startRemoveFeature(Bitmap editBitmap, Bitmap bitmap) {
        logger2.debug(String.format(Locale.getDefault(), "==> remove feature srcBitmap Size==> width:%d,height:%d", editBitmap.getWidth(), editBitmap.getHeight()));
        removeFragment = RemoveFragment.newInstance(currentBarType, imageUrl, false, isDemoRequest);
        removeFragment.removeCallback = removeCallback;
        removeFragment.setEditBitmap(editBitmap);
        removeFragment.originalBitmap = bitmap;
        DrawView drawView = removeFragment.drawView;
        if (drawView != null) {
            drawView.setOriginalBitmap(bitmap, true);
        }
        removeFragment.showSafely(this, "EditRemoveFragment");
    }

    /**
     * Save tries, in order: the daily limit dialog. Next, for unlicensed users when the free-save
     * model is off, a direct upgrade page (the promotion or the license screen) or the new save
     * dialog. Everyone else gets the save options dialog. Exit leaves through finishEdit.
     */
    public void showExitEdit() {
        EditBarType type = currentBarType;
        ExitDialog exitDialog = new ExitDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean("show_save_photo", true);
        bundle.putSerializable("key_content", type);
        exitDialog.setArguments(bundle);
        exitDialog.exitListener = new ExitDialog.ExitEditCallback() {
            @Override
            public void onSave() {
                if (SaveLimitManager.getInstance(getBaseContext()).isSaveLimitReached()) {
                    showDailyLimit();
                } else if (!RemoteConfigs.isFreeSaveDialogModel() && !LicenseChecker.getInstance(context).isLicensed()) {
                    if (RemoteConfigs.isDirectJumpUpgradeProForUnlockSave()) {
                        if (RemoteConfigs.isJumpToProPromotionActivity()) {
                            ProPromotionActivity.launch(exitDialog.getActivity(), "unlock_save");
                        } else {
                            ProLicenseUpgradeActivity.start2(context, "unlock_save");
                        }
                    } else {
                        showStartNewSaveDialog();
                    }
                } else {
                    showStartSavingFragment();
                }
            }

            @Override
            public void onExit() {
                finishEdit();
            }
        };
        exitDialog.showSafely(this, "ExitEditFragment");
    }

    /**
     * Cancelling goes to EditBaseCancelListener; dismissCreatingLoad closes this dialog by its
     * tag.
     */
    public void startCreatingLoad(EditBarType editBarType) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_content", editBarType);
        CreatingDialogFragment creatingDialogFragment = new CreatingDialogFragment();
        creatingDialogFragment.setArguments(bundle);
        creatingLoadFragment = creatingDialogFragment;
        creatingDialogFragment.cancelListener = new EditBaseCancelListener(this);
        creatingDialogFragment.showSafely(this, "CreatingLoadFragment");
    }

    // -3 表示请求已取消
    public void handleProcessError(int code, String errorMsg) {
        // An explicit -3 and an earlier cancel both end in the same toast; only other codes, with
        // no cancel, reach an error dialog.
        if (code == -3) {
            showCancelRequest();
        } else if (!requestCancelled) {
            // The debug model flag shows the detailed dialog with code and message. Otherwise the
            // dialog gets no arguments and uses EditCallbackAdapter.
            if (isSupported) {
                showProcessFailed(code, errorMsg);
            } else {
                if (processFailedFragment != null) {
                    dismissFragment("ProcessFailedFragment");
                }
                UploadErrorDialog uploadErrorDialog = new UploadErrorDialog();
                processFailedFragment = uploadErrorDialog;
                uploadErrorDialog.listener = new EditCallbackAdapter(this);
                uploadErrorDialog.showSafely(this, "ProcessFailedFragment");
            }
        } else {
            showCancelRequest();
        }
    }

    /**
     * Empty default; subclasses override it to react to a toolbar change.
     */
    public void onEditBarChanged(EditBarType editBarType) {
    }

    /**
     * Called with true when an animate-scene reward completes and with false when it fails to
     * load.
     */
    public void onAnimateResult(boolean z) {
    }

    /**
     * Called from onRewardVideoCompleted with resultBitmap when the processing scene's state is 2.
     */
    public void onImageProcessed(Bitmap bitmap) {
    }

    public void onBitmapReady(Bitmap bitmap) {
    }

    /**
     * Called from removeCallback.onApply with the previewed bitmap.
     */
    public void onPreviewRemoveObjects(Bitmap bitmap) {
    }

    // 初始化view
    public abstract void initViews();

    /**
     * Every entry point for a request lands here, so this default leaves processing with no
     * effect.
     */
    public void requestProcess(EditBarType editBarType, boolean showLoading) {
    }

    /**
     * Called from removeCallback.onRemove with the base bitmap and its mask.
     */
    public void onFinishRemoveObjects(Bitmap baseBitmap, Bitmap maskBitmap) {
    }

    /**
     * Called from editCallback.onCancel when the edit type is Animate.
     */
    public void stopAnimateProcess() {
    }

    /**
     * Reached from the save and exit dialogs when an unlicensed user chooses the pro option.
     */
    public void showUpgradeDialog() {
    }

    /**
     * Receives the string produced from the bitmap given to processBitmap.
     */
    public interface ResultCallback {
        void onResult(String encodedImage);
    }
}
