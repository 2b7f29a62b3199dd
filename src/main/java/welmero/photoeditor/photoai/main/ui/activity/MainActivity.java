/*
 * Runs the app's home screen: onCreate updates launch and first-install preferences, may forward
 * to the avatar or pro-promotion screens, and lays out the banner video, feature cards and a
 * horizontal tool list. It also checks the app signature, reports an entry event and starts a
 * background license check. Taps on the tool list, banner and cards lead to enterFunction, which
 * reports analytics and then opens a tip page, the old-photo screen, the animate template selector
 * or an image picker. handleIntent runs from both onCreate and onNewIntent and routes incoming
 * extras to the avatar page or the animate selector. The license helper built in onCreate is
 * registered with EventBus in onStart and unregistered in onStop, so onCreate must run first.
 */
package welmero.photoeditor.photoai.main.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.luck.picture.lib.tools.ScreenUtils;

import app.exception.PublicKeyIsEmptyException;
import app.billing.LicenseChecker;
import app.storage.prefs.RemoteConfigs;
import app.storage.prefs.PrefStore;
import ai.request.FirebaseUserInfo;
import ai.request.PhotoUtils;
import ai.request.UserIdFetchListener;
import app.util.SignatureChecker;
import app.save.LicenseDowngradedPresenter;
import app.ui.adapter.MainFunctionAdapter;
import app.ui.dialog2.AiAvatarEditDialog;
import app.editor.dialogs.SelectorTemplateFragment;
import app.edit.callback.AiAvatarClickListener;
import app.edit.callback.EnterEnhanceClickListener;
import app.edit.callback.HistoryClickListener;
import app.edit.callback.LayoutSizeListener;
import app.edit.callback.MainCallbackAdapter;
import app.edit.callback.MainPickCallback;
import app.edit.callback.VideoPreparedListener;
import app.model.AnimateTemplate;
import app.model.FirstUseTip;
import app.model.GuideViewModel;
import app.model.ToolGuide;

import app.util.ScreenUtils2;
import app.ads.core.AdManager;
import app.common.Logger;
import app.config.RemoteConfig;
import app.analytics.EasyTracker;
import app.billing.LicenseController;
import license.LicenseManager2;
import lib.framework.license.business.controller.LicenseCheckTask;
import lib.framework.license.business.controller.LicenseStatusController;
import lib.framework.license.business.controller.LicenseStatusHolder;
import app.license.helper.LicenseHelper;

import photo.enhancer.ai.avatar.removal.cutout.retouch.R;

import welmero.photoeditor.photoai.commons.ui.PCBaseActivity;
import welmero.photoeditor.photoai.main.pro.promotion.activity.ProPromotionActivity;
import welmero.photoeditor.photoai.main.ui.avatar.activity.AiAvatarActivity;
import welmero.photoeditor.photoai.main.ui.toolbar.EditBarType;
import welmero.photoeditor.photoai.main.ui.view.FixedTextureVideoView;
import welmero.photoeditor.photoai.main.ui.view.RatioCardView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * <b>App Main Page</b>
 */
public class MainActivity extends PCBaseActivity implements View.OnClickListener {
    public static final Logger log = new Logger(MainActivity.class.getSimpleName());

    /**
     * Cached by getViewModel. enterFunction reads this field directly, so getViewModel must have
     * run before it; onCreate does this when it fills the tool list.
     */
    public GuideViewModel mainViewModel;
    public ViewGroup itemContainer;
    public FixedTextureVideoView bannerVideo;
    /**
     * Elapsed-realtime millis of the last back press that showed the exit toast; it is 0 until the
     * first press.
     */
    public long lastBackPressTime = 0;
    /**
     * Tip entry matching the last tool passed to enterFunction. It is not cleared when no tip
     * matches, so it can still hold an earlier tool's tip.
     */
    public FirstUseTip selectedFunction;
    /**
     * Set once the Firebase user id lookup has started, so onStart does it at most once per
     * activity instance.
     */
    public boolean hasRecordedUserInfo;
    /**
     * Built in onCreate and used as the EventBus subscriber between onStart and onStop.
     */
    public LicenseHelper licenseManager;
    public boolean hasPendingState;
    /**
     * Tool type last opened by enterFunction when no tip page intercepted it.
     */
    public EditBarType currentBarType;

    /**
     * A single instance, so onDestroy can remove the same listener that onCreate added to
     * itemContainer.
     */
    public final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new LayoutSizeListener(this);

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);

        if (bundle == null) {
            // count launches only on a fresh start
            int launchTimes = PrefStore.getLaunchTimes(this);
            PrefStore.setLaunchTimes(this, launchTimes + 1);
        }

        SharedPreferences preferences = getSharedPreferences("main", MODE_PRIVATE);
        // The avatar flag is read before the first-install block below sets it, so on the very
        // first launch this call does not open the avatar page. On a later creation with the flag
        // true, the flag is cleared before the page starts, so it opens only once.
        boolean isFirstAvatar = preferences != null && preferences.getBoolean(
                "key_is_first_use_avatar", false);
        if (isFirstAvatar) {
            SharedPreferences.Editor editor = PrefStore.MAIN_PREFS.getEditor(this);
            if (editor != null) {
                editor.putBoolean("key_is_first_use_avatar", false);
                editor.apply();
            }
            startActivity(new Intent(this, AiAvatarActivity.class));
        }

        // On first install the install flag is cleared and the avatar flag is set for a later
        // launch.
        boolean firstInstall = PrefStore.getIsFirstInstall(this);
        if (firstInstall) {
            SharedPreferences.Editor editor = PrefStore.MAIN_PREFS.getEditor(this);
            if (editor != null) {
                editor.putBoolean("is_first_install", false);
                editor.apply();
            }
            SharedPreferences.Editor avatarEditor = PrefStore.MAIN_PREFS.getEditor(this);
            if (avatarEditor != null) {
                avatarEditor.putBoolean("key_is_first_use_avatar", true);
                avatarEditor.apply();
            }
        }

        int launchTimes = PrefStore.getLaunchTimes(this);
        // The launch count was already incremented above, so 1 means this is the first recorded
        // launch; a recreated activity keeps the same count and the same source.
        String promotionSource = launchTimes == 1 ? "main_first_time" : "main_return_time";
        if (!LicenseChecker.getInstance(this).isLicensed() && RemoteConfigs.isShowProPromotionPageEnabled()) {
            // show the promotion page again only after the configured interval
            long currentTimeMillis = System.currentTimeMillis();
            // If no timestamp was stored, the default 0 makes elapsed equal to the whole current
            // epoch time, so the page shows. This method only reads the timestamp and never writes
            // it.
            long elapsed = currentTimeMillis - (preferences != null
                    ? preferences.getLong("show_pro_promotion_page_latest_time", 0L) : 0L);
            RemoteConfig remoteConfig = RemoteConfig.getInstance();
            // The remote interval is in milliseconds and defaults to 259200000 ms (72 hours) when
            // the config has no value.
            if (elapsed > remoteConfig.getLong(remoteConfig.resolveKey("app_ShowProPromotionPageInterval"),
                    259200000L)) {
                ProPromotionActivity.launch(this, promotionSource);
            }
        }

        bannerVideo = findViewById(R.id.banner);
        // Plays a video bundled in the raw resources through an android.resource URI;
        // VideoPreparedListener handles the point when it is ready.
        bannerVideo.setVideoURI(Uri.parse("android.resource://" +
                getPackageName() + "/" + R.raw.banner));
        bannerVideo.setOnPreparedListener(new VideoPreparedListener(this));
        bannerVideo.setOnClickListener(this);

        ConstraintLayout clMain = findViewById(R.id.cl_main);
        clMain.setOnClickListener(this);

        findViewById(R.id.ll_history).setOnClickListener(this);

        AppCompatImageView ivVip = findViewById(R.id.iv_vip);
        ivVip.setOnClickListener(this);

        findViewById(R.id.cd_fun_enhance).setOnClickListener(this);

        // Only screens at most 1920 pixels tall get the tighter card ratio and the density-based
        // margins.
        if (ScreenUtils2.getScreenHeight() <= 1920) {
            log.debug("adaptToSmallSize");
            RatioCardView cdFunEnhance = findViewById(R.id.cd_fun_enhance);
            cdFunEnhance.setRatio("1:2.5");
            int densityDpi = Resources.getSystem().getDisplayMetrics().densityDpi;
            int i = 480;
            // The margin in dp steps down as density falls further below 480. For densityDpi 440
            // the offset is 40, giving 14 dp; for 320 the offset is 160, giving 5 dp. A density
            // above 480 gives a negative offset and keeps 17 dp.
            int offset = i - densityDpi;
            int padding = 17;
            if (offset <= 10) {
                padding = 17;
            } else if (offset <= 20) {
                padding = 16;
            } else if (offset <= 30) {
                padding = 15;
            } else if (offset <= 40) {
                padding = 14;
            } else if (offset <= 50) {
                padding = 13;
            } else if (offset <= 60) {
                padding = 12;
            } else if (offset <= 120) {
                padding = 10;
            } else {
                padding = 5;
            }
            // The chosen dp value is converted to pixels once and used as the top and bottom
            // margin of both the function row and the enhance card; the card also gets 24 dp on
            // each side.
            int paddingV = ScreenUtils.dip2px(this, padding);
            LinearLayout llFunContainer = findViewById(R.id.ll_fun_container);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llFunContainer.getLayoutParams();
            layoutParams.setMargins(0, paddingV, 0, paddingV);
            llFunContainer.setLayoutParams(layoutParams);

            LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) cdFunEnhance.getLayoutParams();
            layoutParams2.setMargins(ScreenUtils.dip2px(this, 24),
                    paddingV, ScreenUtils.dip2px(this, 24), paddingV);
            cdFunEnhance.setLayoutParams(layoutParams2);
        }

        TextView ivBottom = findViewById(R.id.iv_bottom);
        // The stored enable_save_count flag picks the go text over the try-now text for the bottom
        // view.
        boolean isAdvanced = preferences != null && preferences.getBoolean("enable_save_count",
                false);
        if (isAdvanced) {
            ivBottom.setText(R.string.text_go);
        } else {
            ivBottom.setText(com.luck.picture.lib.R.string.try_now);
        }

        // init functions
        final RecyclerView moreFun = findViewById(R.id.rv_more_fun);
        moreFun.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        MainFunctionAdapter funAdapter = new MainFunctionAdapter();
        funAdapter.listener = new MainCallbackAdapter(this);
        // The adapter holds the very list object returned by the view model, so the filtering
        // below works on that same list.
        funAdapter.items = getViewModel().getToolGuides();

        // drop the functions whose flag is not set
        Iterator functions = funAdapter.items.iterator();
        while (functions.hasNext()) {
            if (!((ToolGuide) functions.next()).premium) {
                functions.remove();
                // note, no break here
            }
        }

        funAdapter.notifyDataSetChanged();
        moreFun.setAdapter(funAdapter);
        moreFun.setAnimation(null);

        findViewById(R.id.ll_avatar).setOnClickListener(new AiAvatarClickListener(this));
        // This replaces the click listener set on ll_history earlier, so its taps go to
        // HistoryClickListener rather than onClick.
        findViewById(R.id.ll_history).setOnClickListener(new HistoryClickListener(this));
        findViewById(R.id.iv_setting).setOnClickListener(this);
        findViewById(R.id.iv_more_func).setOnClickListener(new EnterEnhanceClickListener(this));

        itemContainer = findViewById(R.id.ll_item_container);
        // The listener stays attached until onDestroy removes it.
        itemContainer.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        AppCompatImageView glvCardViewAvatar = findViewById(R.id.glv_card_view_enhance);
        // Glide loads a raw resource into the enhance card's image view, with the request tied to
        // this activity's lifecycle.
        Glide.get(this)
                .getRequestManagerRetriever()
                .get(this)
                .asDrawable()
                .load(R.raw.ai_avatar_main)
                .into(glvCardViewAvatar);

        // show dialog if not signed
        boolean signAllowed = false;
        try {
            signAllowed = SignatureChecker.verify(this);
        } catch (PublicKeyIsEmptyException e) {
            // a missing public key is reported but let through
            EasyTracker.getInstance().trackEvent("ACT_PublicKeyIsEmpty", null);
            signAllowed = true;
        }
        // When verification fails, an event is reported and a dialog the user cannot cancel is
        // shown under the SignError tag; onCreate still continues.
        if (!signAllowed) {
            EasyTracker.getInstance().trackEvent("RPT_PublicKeyIsIllegal", null);
            final AiAvatarEditDialog aiAvatarEditDialog = new AiAvatarEditDialog();
            aiAvatarEditDialog.setArguments(new Bundle());
            aiAvatarEditDialog.setCancelable(false);
            aiAvatarEditDialog.showSafely(this, "SignError");
        }
        // Handles extras from the launching intent; later intents arrive through onNewIntent.
        handleIntent(getIntent());

        // fire analytics
        boolean isFirstOpen = PrefStore.getLaunchTimes(this) < 2;
        String configVersion = RemoteConfig.getInstance().getVersionId();
        // Remote config counts as ready only when its version id is a decimal integer greater than
        // 1; a null id counts as not ready.
        boolean remoteConfigReady = configVersion != null && Integer.parseInt(configVersion) > 1;
        boolean isAdsInit = AdManager.getInstance().initialized;
        boolean isRewardAdsLoaded = AdManager.getInstance().isRewardedReady();
        // is_first_open is true only while the stored launch count is below 2.
        EasyTracker.getInstance().trackEvent("ACT_EnterMainPage", new HashMap<String, Object>() {{
            put("is_pro", LicenseChecker.getInstance(MainActivity.this).isLicensed());
            put("is_first_open", isFirstOpen);
            put("remote_config_ready", remoteConfigReady);
            put("is_ads_init", isAdsInit);
            put("is_reward_ads_loaded", isRewardAdsLoaded);
        }});

        // This presenter is also the EventBus subscriber registered in onStart.
        licenseManager = new LicenseDowngradedPresenter(this);

        // Double-checked locking creates one LicenseStatusController shared through
        // LicenseStatusHolder, so repeated onCreate calls reuse it; its repository is connected on
        // each call.
        if (LicenseStatusHolder.instance == null) {
            synchronized (LicenseStatusHolder.class) {
                if (LicenseStatusHolder.instance == null) {
                    LicenseStatusHolder.instance = new LicenseStatusController(this);
                }
            }
        }
        licenseManager.downgradeStore = LicenseStatusHolder.instance;
        ((LicenseStatusController) licenseManager.downgradeStore).repository.connect();

        // The controller instance is obtained for the presenter's activity; the returned value is
        // not kept here.
        LicenseController.getInstance(licenseManager.activity);
        LicenseStatusController downgradeStore = (LicenseStatusController) licenseManager.downgradeStore;
        LicenseStatusController.log.debug("==> checkLicenseIfNeeded");

        // The refresh timestamp is stored on the calling thread before LicenseCheckTask starts on
        // a new background thread.
        long now = System.currentTimeMillis();
        // This local licenseManager shadows the field of the same name for the rest of onCreate.
        LicenseManager2 licenseManager = downgradeStore.licenseManager;
        licenseManager.prefs.setLong(licenseManager.appContext, "RefreshLicenseTimestamp", now);
        new Thread(new LicenseCheckTask(downgradeStore)).start();
    }

    @Override
    public void onDestroy() {
        // Releases the banner video and removes the layout listener before the base class tears
        // down; the null checks cover an onCreate that did not reach these fields.
        if (bannerVideo != null) {
            bannerVideo.release(false);
        }
        if (itemContainer != null) {
            itemContainer.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        log.debug("==> onStart");
        // Starts the Firebase user id lookup at most once per instance and only when the remote
        // flag is on. The flag is set before the lookup, and the query is skipped when
        // FirebaseUserInfo already holds an id.
        if (!hasRecordedUserInfo) {
            RemoteConfig remoteConfig = RemoteConfig.getInstance();
            if (remoteConfig.getBoolean(remoteConfig.resolveKey("app_InitRecordFirebaseUserInfo"), false)) {
                log.debug("==> record user info");
                hasRecordedUserInfo = true;
                FirebaseUserInfo userInfo = FirebaseUserInfo.getInstance();
                FirebaseUserInfo.log.debug("===> begin query firebase userid ");
                if (TextUtils.isEmpty(userInfo.userId)) {
                    // The async task's completion is handed to UserIdFetchListener together with
                    // userInfo.
                    FirebaseAnalytics.getInstance(this).a()
                            .addOnCompleteListener(new UserIdFetchListener(userInfo));
                }
            }
        }

        // subscribe to events
        final LicenseHelper lm = licenseManager;
        // EventBus rejects registering the same subscriber twice, so this call depends on onStop
        // having unregistered it.
        EventBus.getDefault().register(lm);
    }

    @Override public void onStop() {
        log.debug("===> onStop");
        // unsubscribe from events
        final LicenseHelper lm = licenseManager;
        EventBus.getDefault().unregister(lm);

        super.onStop();
    }

    @Override public void onBackPressed() {
        // A press more than 3000 ms after the last toast shows the toast again and returns; a
        // press within 3000 ms finishes. Example: toast at 10000 ms and next press at 11500 ms
        // gives 1500, so the activity closes; a press at 14000 ms gives 4000 and shows the toast
        // again.
        if (SystemClock.elapsedRealtime() - lastBackPressTime > 3000) {
            Toast.makeText(this, com.luck.picture.lib.R.string.th_toast_press_again_to_exit,
                    Toast.LENGTH_SHORT).show();
            lastBackPressTime = SystemClock.elapsedRealtime();
            EasyTracker.getInstance().trackEvent("CLK_ExitApp", null);
            return;
        }
        finish();
        EasyTracker.getInstance().trackEvent("CLK_ConfimExitApp", null);
    }

    @SuppressLint("NonConstantResourceId")
    @Override public void onClick(View v) {
        // Only the banner, main card, enhance card, VIP icon and settings icon route here; the
        // avatar, history and more-functions views use their own listeners.
        switch (v.getId()) {
            case R.id.banner:
            case R.id.cl_main:
                // this is used to open enhance function
                final ToolGuide toolGuide = getViewModel().getToolGuides().get(0);
                // The first entry of the view model's tool list is taken, so that list's order
                // decides which tool opens.
                enterFunction(toolGuide);
                final Map<String, Object> dp = new HashMap<>();
                dp.put("source", "top");
                EasyTracker.getInstance().trackEvent("ACT_EnterEnhance", dp);
                break;
            // This card reports an avatar click with source card and opens the avatar page
            // directly.
            case R.id.cd_fun_enhance:
                Map<String, Object> param = new HashMap<>();
                param.put("source", "card");
                EasyTracker.getInstance().trackEvent("CLK_AIAvatar", param);
                startActivity(new Intent(this, AiAvatarActivity.class));
                break;
            case R.id.iv_vip:
                EasyTracker.getInstance().trackEvent("ACT_EnterPro", null);
                ProLicenseUpgradeActivity.start2(this, "main_page");
                break;
            case R.id.iv_setting:
                EasyTracker.getInstance().trackEvent("ACT_EnterSetting", null);
                startActivity(new Intent(this, SettingsActivity.class));
                break;
            default:
                break;
        }
    }

    @Override public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Lets a running instance act on new extras the same way onCreate does.
        handleIntent(intent);
    }

    /**
     * Lazily fetches the activity-scoped view model. ViewModelProvider returns the same instance
     * across configuration changes, and the field caches it for later calls.
     */
    public GuideViewModel getViewModel() {
        if (mainViewModel == null) {
            mainViewModel = new ViewModelProvider(this).get(GuideViewModel.class);
        }
        return mainViewModel;
    }

    public final void enterFunction(ToolGuide toolGuide) {
        // select current first use guide
        for (int i = 0; i < mainViewModel.getTipItems().size(); i++) {
            if (mainViewModel.getTipItems().get(i).type == toolGuide.type) {
                selectedFunction = mainViewModel.getTipItems().get(i);
            }
        }

        boolean isRewardAdsLoaded = AdManager.getInstance().isRewardedReady();
        boolean isPro = LicenseChecker.getInstance(this).isLicensed();
        // report entry into the remove, old photo and animate tools
        switch (toolGuide.type.ordinal()) {
            case 4:
                EasyTracker.getInstance().trackEvent("ACT_EnterRemove", new HashMap<String, Object>() {{
                    put("reward_ads_loaded", isRewardAdsLoaded);
                    put("is_pro", isPro);
                }});
                break;
            case 6:
                EasyTracker.getInstance().trackEvent("ACT_OldPhotoRestore", new HashMap<String, Object>() {{
                    put("reward_ads_loaded", isRewardAdsLoaded);
                    put("is_pro", isPro);
                }});
                break;
            case 7:
                EasyTracker.getInstance().trackEvent("ACT_EnterAnimate", new HashMap<String, Object>() {{
                    put("reward_ads_loaded", isRewardAdsLoaded);
                    put("is_pro", isPro);
                }});
                break;
        }

        // The tip page opens only for Enhance on its first use and only when a matching tip was
        // found; otherwise the tool opens normally.
        boolean firstClickEnhance = toolGuide.type == EditBarType.Enhance
                && PrefStore.getKeyIsFirstUseEnhance(this);
        if (firstClickEnhance && selectedFunction != null) {
            StartTipActivity.start(this, toolGuide, selectedFunction, null);
            return;
        }

        // Old Photo opens its own feature list, and Animate opens the template selector with no
        // template chosen (-1). Every other type goes to the image picker with that type's demo
        // type.
        currentBarType = toolGuide.type;
        if (currentBarType == EditBarType.Old_Photo) {
            startActivity(new Intent(this, OldPhotoFeaturesActivity.class));
        } else if (toolGuide.type == EditBarType.Animate) {
            showAnimateSelector(toolGuide, -1);
        } else {
            PhotoUtils.pickImage(this, toolGuide.type.getDemoType(), new MainPickCallback(this, toolGuide, null));
        }
    }

    /**
     * Reuses a selector already shown under its tag, or otherwise creates one; index -1 means no
     * template is preselected.
     */
    public final void showAnimateSelector(ToolGuide toolGuide, int index) {
        FragmentManager fm = getSupportFragmentManager();
        SelectorTemplateFragment firstFragment = (SelectorTemplateFragment) fm.findFragmentByTag(
                "AnimateSelectorTemplateFragment");
        if (firstFragment != null) {
            // close the preview before updating the shown selector
            dismissFragment("SelectorTemplatePreviewFragment");
            // update first fragment
            firstFragment.animationIndex = index;
            if (index != -1) {
                // A non-negative index must lie within the fragment's template list, or get
                // throws.
                final AnimateTemplate animateTemplate = firstFragment.getViewModel().getAnimateTemplates().get(index);
                firstFragment.showPreview(animateTemplate);
            }
            // scroll to target index
            if (firstFragment.templateList != null) {
                firstFragment.templateList.smoothScrollToPosition(index);
            }
        } else {
            // push new fragment
            Bundle bundle = new Bundle();
            bundle.putInt("animation_index", index);
            SelectorTemplateFragment selectorTemplateFragment = new SelectorTemplateFragment();
            selectorTemplateFragment.setArguments(bundle);
            selectorTemplateFragment.showSafely(this, "AnimateSelectorTemplateFragment");
            // The listener is attached after showSafely and carries this activity and the tool
            // that opened the selector.
            selectorTemplateFragment.listener = new ToolListener(this, toolGuide);
        }
    }

    /**
     * Listener of the animate selector opened from this screen: the screen and the tool it opened.
     */
    public static class ToolListener implements SelectorTemplateFragment.TemplateSelectListener {
        public final MainActivity activity;
        public final ToolGuide toolGuide;

        public ToolListener(MainActivity activity, ToolGuide toolGuide) {
            this.activity = activity;
            this.toolGuide = toolGuide;
        }
    }

    /**
     * Ignores a null intent. Otherwise the avatar jump and the animate selector are handled
     * independently, so one intent can trigger both.
     */
    public final void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }

        String action = intent.getAction();
        log.debug("==> action: " + action);
        // navigate to avatar page
        ArrayList<String> urlList = intent.getStringArrayListExtra("url_list_service_to_activity");
        String taskStatus = intent.getStringExtra("task_status");
        boolean taskNeedJump = intent.getBooleanExtra("task_need_jump", false);

        // Only the task_need_jump flag starts the avatar page. The URL list and status are copied
        // when present, and the tracked status may be null.
        if (taskNeedJump) {
            EasyTracker.getInstance().trackEvent("CLK_ViewAIAvatar", new HashMap<String, Object>() {{
                put("task_status", taskStatus);
            }});
            // if requested avatar, push directly to the page
            Intent intent1 = new Intent(this, AiAvatarActivity.class);
            if (urlList != null) {
                intent1.putStringArrayListExtra("url_list_service_to_activity", urlList);
            }
            if (taskStatus != null) {
                intent1.putExtra("task_status", taskStatus);
            }
            startActivity(intent1);
        }

        // -1 is the default and means no template index was sent; any other value opens the
        // selector at that index with an Animate tool guide built here.
        int animationIndex = intent.getIntExtra("ANIMATION_TEMPLATE_INDEX", -1);
        if (animationIndex != -1) {
            showAnimateSelector(new ToolGuide(EditBarType.Animate, R.drawable.gif_animate,
                    R.string.tv_main_fun_animate_title, true), animationIndex);
        }
    }
}
