/*
 * Runs the object-removal editing screen: it hosts a RemoveFragment, sends the image and the
 * user's mask to the presenter for removal, and then gates saving behind daily limits, reward
 * videos, the pro promotion page or the save dialogs. RemoveCallbackHandler receives the
 * fragment's events. onRemove starts a request, and showResult and showError carry the presenter's
 * answer back to the main thread. onApply picks which save dialog to open. The bitmaps and
 * draftItem are shared state that the dialogs and saveDraft read. Each save path ends in
 * showSavingLoading, which runs EditRemoveSaveTask after a one-second delay.
 */
package welmero.photoeditor.photoai.main.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.context.LocaleUtil;
import app.common.Logger;
import lib.common.AsyncTaskRunner;
import app.foregroundservice.ActivityNavigator;
import app.config.RemoteConfig;
import lib.common.core.ui.mvp.annotation.PresenterBinding;
import app.thread.MainThreadPoster;
import app.analytics.EasyTracker;
import app.billing.LicenseChecker;
import app.storage.prefs.PrefStore;
import app.storage.prefs.RemoteConfigs;
import ai.request.PhotoUtils;
import app.ads.dialog.InterstitialAdHelper;
import app.save.SaveLimitManager;
import app.util.BitmapEncoder;
import app.exception.ImageResourceException;
import app.save.task.BitmapSaveTask;
import app.filter.model.NamedBitmap;
import app.editor.listener.RemoveCallback;
import app.model.image.ImageItem;
import app.task2.DraftSaver;
import app.edit.callback.EditRemoveCropCallback;
import app.edit.callback.EditRemoveSaveTask;
import app.edit.callback.EmptyAdListener;
import app.edit.callback.EditRemoveCancelListener;
import app.edit.callback.EditRemoveCallbackForwarder;
import app.edit.callback.EditRemoveFeatureListener;
import app.edit.callback.RemoveProcessSuccessRunnable;
import app.edit.callback.EditRemoveActionListener;
import app.edit.callback.EditRemoveBackConfirmListener;
import app.edit.callback.RemoveProcessFailRunnable;
import app.edit.callback.RemoveAdCallback;
import app.edit.callback.RemoveStringForwarder;
import app.ui.dialog2.SaveOptionsDialog;
import app.ui.dialog2.DailyLimitDialog;
import app.ui.dialog2.CreatingDialogFragment;
import app.editor.dialogs.SaveResultDialogFragment;
import app.editor.dialogs.SavingLoadingFragment;
import app.editor.dialogs.SaveProDialogFragment;
import app.editor.dialogs.RemoveFragment;
import app.developer.view.RemoveResultView;

import photo.enhancer.ai.avatar.removal.cutout.retouch.R;

import welmero.photoeditor.photoai.ads.CommonRewardVideoActivity;
import welmero.photoeditor.photoai.main.business.bean.DraftItemBean;
import welmero.photoeditor.photoai.main.pro.promotion.activity.ProPromotionActivity;
import welmero.photoeditor.photoai.main.ui.presenter.EditRemovePresenter;
import welmero.photoeditor.photoai.main.ui.toolbar.EditBarType;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@PresenterBinding(EditRemovePresenter.class)
public class EditRemoveActivity extends CommonRewardVideoActivity<EditRemovePresenter> implements RemoveResultView {
    public static final Logger logger = Logger.forClass(EditRemoveActivity.class);
    public Context context;
    /**
     * Comes from the "draft_item_bean" extra when resuming a draft, or is created fresh in
     * onCreate; saveDraft copies the current bitmaps into it before writing it out.
     */
    public DraftItemBean draftItem;
    public RemoveFragment editFragment;
    /**
     * Taken from the "image_url" extra, but replaced by the draft's result bitmap URL whenever a
     * draft is passed in.
     */
    public String imageUrl;
    public boolean cancelRequested = false;
    public boolean isDemo = false;
    /**
     * Set from SystemClock.elapsedRealtime in onRemove, which counts from boot and is unaffected
     * by wall-clock changes.
     */
    public long requestStartTime = 0;
    public long requestEndTime = 0;
    /**
     * Handed to editFragment in onCreate; every fragment event reaches the activity through this
     * one instance.
     */
    public final RemoveCallback editCallback = new RemoveCallbackHandler();
    /**
     * Replaced by a new loader on each onRemove call, so it always refers to the most recent one.
     */
    public CreatingDialogFragment creatingLoadFragment;
    public CommonRewardVideoActivity<?> rewardActivity;
    /**
     * Set together with resultBitmap in onBitmapLoaded. onApply passes the pair to a dialog only
     * when both are non-null.
     */
    public Bitmap originalBitmap;
    public Bitmap resultBitmap;
    /**
     * Read once in onCreate from the AI model debug preference.
     */
    public boolean detailedErrorEnabled;

    /**
     * Every save path funnels here: onActivityResult, onRewardAdCompleted, and onSaveRequested
     * when no reward ad is ready and no promotion is shown. The no-argument Handler binds to the
     * calling thread's looper, so EditRemoveSaveTask runs on that thread 1000 ms after the loading
     * dialog appears.
     */
    public final void showSavingLoading() {
        new SavingLoadingFragment().showSafely(this, "SavingLoadingFragment");
        new Handler().postDelayed(new EditRemoveSaveTask(this), 1000L);
    }

    /**
     * Adds no "draft_item_bean" extra, so onCreate always starts a new draft for activities opened
     * this way.
     */
    public static void launch(Activity activity, String imageUrl, boolean isDemo) {
        Intent intent = new Intent(activity, EditRemoveActivity.class);
        intent.putExtra("image_url", imageUrl);
        intent.putExtra("is_demo", isDemo);
        activity.startActivity(intent);
    }

    @Override
    public String getAdScene() {
        return "R_UnlockRemoveReward";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK. 256 is the request code onSaveRequested uses for
        // ProPromotionActivity, so only a successful return from that page starts the save.
        if (resultCode != -1 || requestCode != 256) {
            return;
        }
        showSavingLoading();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_remove);
        // Points at this activity itself; onSaveRequested checks reward readiness through it.
        this.rewardActivity = this;
        this.context = this;
        // -16777216 is 0xFF000000, opaque black.
        ActivityNavigator.setStatusBarColor(getWindow(), -16777216);
        ActivityNavigator.setLightStatusBar(getWindow(), true);
        getWindow().getDecorView().setSystemUiVisibility(0);
        if (!PrefStore.getEnableScreenshot(this)) {
            // 8192 is WindowManager.LayoutParams.FLAG_SECURE, which blocks screenshots and screen
            // recording of this window unless the screenshot preference is on.
            getWindow().setFlags(8192, 8192);
        }
        Intent intent = getIntent();
        if (intent != null) {
            this.imageUrl = intent.getStringExtra("image_url");
            this.draftItem = (DraftItemBean) intent.getSerializableExtra("draft_item_bean");
            this.isDemo = intent.getBooleanExtra("is_demo", false);
        }
        // A new session gets a random UUID as its draft id and is tagged with the Remove bar type.
        // A resumed draft keeps its id and continues from its last result image.
        if (this.draftItem == null) {
            DraftItemBean draftItemBean = new DraftItemBean();
            this.draftItem = draftItemBean;
            draftItemBean.setId(UUID.randomUUID().toString());
            this.draftItem.setEditBarType(EditBarType.Remove);
        } else {
            this.imageUrl = this.draftItem.getResultBitmapUrl();
        }
        this.editFragment = RemoveFragment.newInstance(EditBarType.Remove, this.imageUrl, true, this.isDemo);
        // The callback is assigned before showSafely, so it is already in place when the fragment
        // is added.
        this.editFragment.removeCallback = this.editCallback;
        this.editFragment.showSafely(this, "EditRemoveFragment");
        this.detailedErrorEnabled = PrefStore.getAiModelDebugEnabled(this);
        // The entry interstitial is optional; when the helper refuses, onCreate simply ends.
        if (!InterstitialAdHelper.canShowAd(this, "I_RemovalEnter")) {
            return;
        }
        InterstitialAdHelper.showAd(this, "I_RemovalEnter", new EmptyAdListener(this));
    }

    /**
     * When an interstitial may be shown, navigation is left to RemoveAdCallback. Otherwise
     * MainActivity starts at once with 268435456, Intent.FLAG_ACTIVITY_NEW_TASK.
     */
    public static void returnHome(EditRemoveActivity activity) {
        if (InterstitialAdHelper.canShowAd(activity, "I_ResultReturnHome")) {
            InterstitialAdHelper.showAd(activity, "I_ResultReturnHome", new RemoveAdCallback(activity));
        } else {
            Intent intent = new Intent();
            intent.setClass(activity, MainActivity.class);
            intent.addFlags(268435456);
            activity.startActivity(intent);
        }
    }

    /**
     * Copies the current bitmaps into the draft and writes it on a throwaway single-thread
     * executor. shutdown lets the queued DraftSaver finish but accepts no more work, so the thread
     * ends after one write; the caller does not wait for it.
     */
    public static void saveDraft(EditRemoveActivity activity) {
        activity.draftItem.setOriginalBitmap(activity.originalBitmap);
        activity.draftItem.setResultBitmap(activity.resultBitmap);
        DraftItemBean draftItemBean = activity.draftItem;
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new DraftSaver(draftItemBean));
        executor.shutdown();
    }

    /**
     * Decision order: a reached daily limit shows DailyLimitDialog. A ready reward ad consumes one
     * free save and plays the video, and saving then starts from onRewardAdCompleted. With no ad
     * ready, an unlicensed user with the promotion page enabled goes to ProPromotionActivity with
     * request code 256, which onActivityResult answers. Anyone else saves directly. Only the
     * reward path consumes a free save.
     */
    public static void onSaveRequested(EditRemoveActivity activity) {
        if (!SaveLimitManager.getInstance(activity.getBaseContext()).isSaveLimitReached()) {
            if (activity.rewardActivity.isRewardReady()) {
                SaveLimitManager.getInstance(activity.getBaseContext()).consumeFreeSave();
                activity.showRewardVideo();
                EasyTracker tracker = EasyTracker.getInstance();
                HashMap<String, Object> map = new HashMap<>();
                map.put("function", "Remove");
                map.put("target", "save");
                tracker.trackEvent("ACT_ShowRewardAds", map);
            } else {
                EasyTracker tracker = EasyTracker.getInstance();
                HashMap<String, Object> map = new HashMap<>();
                map.put("function", "Remove");
                map.put("target", "save");
                tracker.trackEvent("ACT_RewardAdsNotLoaded", map);
                if (!LicenseChecker.getInstance(activity.context).isLicensed() && RemoteConfigs.isShowProPromotionPageEnabled()) {
                    Intent intent = new Intent(activity.context, ProPromotionActivity.class);
                    intent.putExtra("key_from_media", "save_photos");
                    intent.putExtra("request_code", 256);
                    activity.startActivityForResult(intent, 256);
                } else {
                    activity.showSavingLoading();
                }
            }
        } else {
            DailyLimitDialog.newInstance(EditBarType.Remove).showSafely(activity, "DailyLimitDialogFragment");
        }
    }

    @Override
    public void showResult(NamedBitmap result) {
        Bitmap bitmap = result.bitmap;
        MainThreadPoster.post(new RemoveProcessSuccessRunnable(this, bitmap));
    }

    @Override
    public void showError(int status, String failMsg) {
        // Status and message pass unchanged to RemoveProcessFailRunnable on the main thread, the
        // same runnable onRemove uses for encoding failures.
        MainThreadPoster.post(new RemoveProcessFailRunnable(this, status, failMsg));
    }

    /**
     * The savePath given is the one the result dialog shows; EditRemoveBackConfirmListener handles
     * the user's choice there.
     */
    public static void showSaveResult(EditRemoveActivity activity, String savePath) {
        SaveResultDialogFragment saveResultFragment = SaveResultDialogFragment.newInstance(savePath, EditBarType.Remove, false);
        saveResultFragment.listener = new EditRemoveBackConfirmListener(activity);
        saveResultFragment.showSafely(activity, "SaveResultFragment");
    }

    /**
     * Closes the save options dialog opened by onApply under the tag "StartSaveDialogFragment" and
     * records the event, without starting a save.
     */
    @Override
    public void onRewardAdNotLoaded() {
        dismissFragment("StartSaveDialogFragment");
        EasyTracker tracker = EasyTracker.getInstance();
        Map<String, Object> map = new HashMap<>();
        map.put("function", "Remove");
        map.put("target", "save");
        tracker.trackEvent("ACT_RewardAdsNotLoaded", map);
    }

    @Override
    public void onRewardAdCompleted() {
        showSavingLoading();
        EasyTracker tracker = EasyTracker.getInstance();
        Map<String, Object> map = new HashMap<>();
        map.put("function", "Remove");
        map.put("target", "Save");
        tracker.trackEvent("ACT_RewardAdsCompleted", map);
    }

    /**
     * Receives RemoveFragment's load, remove, apply and close events and turns them into requests,
     * dialogs or finishing the activity.
     */
    public class RemoveCallbackHandler implements RemoveCallback {
        public final EditRemoveActivity activity = EditRemoveActivity.this;

        @Override
        public void onBitmapLoaded(Bitmap bitmap) {
            // Both fields point at the same loaded bitmap, so before and after match until
            // resultBitmap is replaced.
            EditRemoveActivity.this.resultBitmap = bitmap;
            EditRemoveActivity.this.originalBitmap = bitmap;
        }

        @Override
        public void onRemove(Bitmap baseBitmap, Bitmap maskBitmap) {
            // Shows a cancellable loading dialog, then sends both images. maskBitmap is always
            // encoded to base64. baseBitmap goes either as base64 or through a temp file, chosen by
            // remote config or the local preference.
            EditRemoveActivity.this.requestStartTime = SystemClock.elapsedRealtime();
            EditRemoveActivity editRemoveActivity = EditRemoveActivity.this;
            Bundle bundle = new Bundle();
            bundle.putSerializable("key_content", EditBarType.Remove);
            // The loader receives the Remove bar type as its content and gets an
            // EditRemoveCancelListener for the user's cancel.
            CreatingDialogFragment creatingDialogFragment = new CreatingDialogFragment();
            creatingDialogFragment.setArguments(bundle);
            editRemoveActivity.creatingLoadFragment = creatingDialogFragment;
            creatingDialogFragment.cancelListener = new EditRemoveCancelListener(editRemoveActivity);
            creatingDialogFragment.showSafely(editRemoveActivity, "CreatingLoadFragment");
            try {
                // The mask is encoded before the branch. An ImageResourceException from this or
                // from encoding baseBitmap skips the request and reaches the catch below.
                String base64Mask = BitmapEncoder.encodeBitmap(maskBitmap);
                RemoteConfig remoteConfig = RemoteConfig.getInstance();
                // Either send both images as base64 directly, or save the image to a file first
                if (remoteConfig.getBoolean(remoteConfig.resolveKey("app_IsRequestUsingBase64"), false) || PrefStore.getKeyIsRequestUsingBase64(LocaleUtil.appContext)) {
                    String base64Image = BitmapEncoder.encodeBitmap(baseBitmap);
                    // A request is built only when both base64 strings are non-empty.
                    if (!TextUtils.isEmpty(base64Image) && !TextUtils.isEmpty(base64Mask)) {
                        EditRemoveActivity.this.getPresenter().sendRequest(new ImageItem("default", "crop", base64Image, base64Mask, 1));
                    }
                } else {
                    // The already encoded mask is held in the crop callback while baseBitmap is
                    // written to the temp path on a background task.
                    EditRemoveCropCallback cropCallback = new EditRemoveCropCallback(this, base64Mask);
                    // Result chain: the save task's callback goes to EditRemoveCallbackForwarder,
                    // then RemoveStringForwarder, then EditRemoveCropCallback, which still holds
                    // the mask encoded above.
                    RemoveStringForwarder forwarder = new RemoveStringForwarder(cropCallback);
                    String path = PhotoUtils.getTempDir(editRemoveActivity.getBaseContext()).getAbsolutePath();
                    // Writes baseBitmap into the app's temp directory on a background task; the
                    // request continues only once that task reports back.
                    BitmapSaveTask saveTask = new BitmapSaveTask(editRemoveActivity.getBaseContext(), baseBitmap, new File(path), false);
                    saveTask.callback = new EditRemoveCallbackForwarder(editRemoveActivity, forwarder);
                    AsyncTaskRunner.execute(saveTask, new Void[0]);
                }
            } catch (ImageResourceException e) {
                // An encoding failure is logged and no request is sent; it is posted as a failed
                // request, so the loader's pending show is done before the failure closes it.
                EditRemoveActivity.logger.debug("==> remove feature==> bitmap parse base64 error");
                // String.valueOf turns a null errorMsg into the text "null", so the fail runnable
                // never receives a null message.
                MainThreadPoster.post(new RemoveProcessFailRunnable(EditRemoveActivity.this, e.errorCode, String.valueOf(e.errorMsg)));
            }
        }

        @Override
        public void onApply(Bitmap bitmap) {
            // Same daily-limit check as onSaveRequested, so a user at the limit sees
            // DailyLimitDialog before any save dialog.
            if (SaveLimitManager.getInstance(EditRemoveActivity.this.getBaseContext()).isSaveLimitReached()) {
                DailyLimitDialog.newInstance(EditBarType.Remove).showSafely(EditRemoveActivity.this, "DailyLimitDialogFragment");
            } else if (!RemoteConfigs.isFreeSaveDialogModel() && !LicenseChecker.getInstance(EditRemoveActivity.this.context).isLicensed()) {
                EditRemoveActivity activity = EditRemoveActivity.this;
                Bundle bundle = new Bundle();
                bundle.putSerializable("edit_type", EditBarType.Remove);
                SaveProDialogFragment saveProDialog = new SaveProDialogFragment();
                saveProDialog.setArguments(bundle);
                saveProDialog.showSafely(activity, "StartNewSaveDialogFragment");
                Bitmap original = activity.originalBitmap;
                if (original != null) {
                    Bitmap result = activity.resultBitmap;
                    if (result != null) {
                        // Before and after are set only when both bitmaps exist; otherwise the
                        // dialog opens without a comparison.
                        saveProDialog.beforeBitmap = original;
                        saveProDialog.afterBitmap = result;
                    }
                }
                saveProDialog.callback = new EditRemoveActionListener(activity);
            } else {
                EditRemoveActivity activity = EditRemoveActivity.this;
                Bundle bundle = new Bundle();
                bundle.putSerializable("editBarType", EditBarType.Remove);
                SaveOptionsDialog saveOptionsDialog = new SaveOptionsDialog();
                saveOptionsDialog.setArguments(bundle);
                saveOptionsDialog.listener = new EditRemoveFeatureListener(activity);
                // This tag is the one onRewardAdNotLoaded dismisses.
                saveOptionsDialog.showSafely(activity, "StartSaveDialogFragment");
                Bitmap original = activity.originalBitmap;
                if (original != null) {
                    Bitmap result = activity.resultBitmap;
                    if (result != null) {
                        saveOptionsDialog.beforeBitmap = original;
                        saveOptionsDialog.afterBitmap = result;
                    }
                }
            }
        }

        @Override
        public void onClose() {
            // The fragment is dismissed before finish, so it is removed while the activity is
            // still running.
            EditRemoveActivity.this.dismissFragment("EditRemoveFragment");
            EditRemoveActivity.this.finish();
        }
    }
}
