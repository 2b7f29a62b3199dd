/*
 * Developer screen of switches and info rows for debugging: logging, servers, AI model variants,
 * request modes, remote-config testing and the push token. setupList builds every row from stored
 * values and binds the rows to one adapter. Toggles share toggleListener, which matches each row's
 * integer id and writes the matching boolean back. Info rows share itemClickListener. setupList
 * also starts a push token request whose result goes to PushTokenFetchListener. Calling setupList
 * again rebuilds the whole list.
 */
package welmero.photoeditor.photoai.main.ui.developer;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;
import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.thinklist.ThinkListItemView;
import com.welvelix.common.ui.thinklist.ThinkListItemViewOperation;
import com.welvelix.common.ui.thinklist.ThinkListItemViewToggle;

import d.j.d.x.o_2;
import app.foregroundservice.ActivityNavigator;
import lib.toolkit.common.ui.thinklist.ThinkListAdapter;
import app.common.Logger;
import app.config.RemoteConfig;
import lib.toolkit.common.config.RemoteConfigTestSettings;

import java.util.ArrayList;
import java.util.Objects;

import app.storage.prefs.PrefStore;
import app.developer.listener.PushTokenFetchListener;
import app.developer.listener.BasicItemClickListener;
import app.developer.listener.BasicCloseListener;

import photo.enhancer.ai.avatar.removal.cutout.retouch.R;

public class DeveloperBasicActivity extends AppCompatActivity {

    public static final Logger LOG = Logger.forClass(DeveloperBasicActivity.class);
    @Nullable
    public String mPushInstanceToken;
    /**
     * Points at the install-id row built in setupList so that row can be reached after setupList
     * returns. Each setupList call replaces it with the newly built row.
     */
    @Nullable
    public ThinkListItemViewOperation mPushInstanceTokenOperationItem;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_developer_basic);
        ActivityNavigator.setStatusBarColor(getWindow(), getResources().getColor(R.color.gray_F4F6F5));
        ActivityNavigator.setTranslucentStatusBar(getWindow(), false);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        ((ImageView) findViewById(R.id.iv_settings_back)).setOnClickListener(new BasicCloseListener(this));
        // Rows are built only after the layout is set, because setupList looks up R.id.tlv_basic
        // in it.
        setupList();
    }

    public final ThinkListItemViewToggle.ToggleButtonClickListener
            toggleListener = new ThinkListItemViewToggle.ToggleButtonClickListener() {
        @Override
        public boolean canToggle(View view, int position, int id, boolean isToggled) {
            return true;
        }

        @Override
        public void onToggleChanged(View view, int position, int id, boolean isToggled) {
            // The ids must match those given to the rows in setupList. An id with no branch, such
            // as the operation rows 1 and 3, is ignored. Most branches write through
            // PrefStore.edit and skip saving when it returns null.
            if (id == 101) {
                SharedPreferences.Editor edit = PrefStore.edit(DeveloperBasicActivity.this);
                if (edit != null) {
                    edit.putBoolean("debug_enabled", isToggled);
                    edit.apply();
                }

                // Besides storing the flag, the logger level is changed in the running process: 1
                // when switched on and 6 when off. This takes effect without a restart.
                if (isToggled) {
                    Logger.setLevel(1);
                } else {
                    Logger.setLevel(6);
                }
            } else if (id == 103) {
                SharedPreferences.Editor editEn = PrefStore.edit(DeveloperBasicActivity.this);
                if (editEn != null) {
                    editEn.putBoolean("use_cn_host", isToggled);
                    editEn.apply();
                }
            } else if (id == 104) {
                SharedPreferences.Editor editEn = PrefStore.edit(DeveloperBasicActivity.this);
                if (editEn != null) {
                    editEn.putBoolean("ai_model_debug_enabled", isToggled);
                    editEn.apply();
                }
            } else if (id == 105) {
                SharedPreferences.Editor editEn = PrefStore.edit(DeveloperBasicActivity.this);
                if (editEn != null) {
                    editEn.putBoolean("enable_screenshot", isToggled);
                    editEn.apply();
                }
            } else if (id == 108) {
                SharedPreferences.Editor editEn = PrefStore.edit(DeveloperBasicActivity.this);
                if (editEn != null) {
                    editEn.putBoolean("enable_enhance_advanced_model", isToggled);
                    editEn.apply();
                }
            } else if (id == 121) {
                SharedPreferences.Editor editEn = PrefStore.edit(DeveloperBasicActivity.this);
                if (editEn != null) {
                    editEn.putBoolean("enable_colorize_advanced_model", isToggled);
                    editEn.apply();
                }
            } else if (id == 122) {
                SharedPreferences.Editor editEn = PrefStore.edit(DeveloperBasicActivity.this);
                if (editEn != null) {
                    editEn.putBoolean("enable_descratch_advanced_model", isToggled);
                    editEn.apply();
                }
            } else if (id == 124) {
                // Unlike the other branches, this one writes to the "data" file directly. It is
                // the same file and key that setupList reads for this row's starting state. Mode 0
                // is MODE_PRIVATE.
                SharedPreferences preferences = getSharedPreferences("data", 0);
                SharedPreferences.Editor edit = preferences.edit();
                edit.putBoolean("is_need_show_demo_dialog", isToggled);
                edit.apply();
            } else if (id == 123) {
                SharedPreferences.Editor edit = PrefStore.edit(DeveloperBasicActivity.this);
                if (edit != null) {
                    edit.putBoolean("enable_remove_advanced_model", isToggled);
                    edit.apply();
                }
            } else if (id == 4) {
                SharedPreferences.Editor editor = PrefStore.edit(DeveloperBasicActivity.this);
                if (editor != null) {
                    editor.putBoolean("use_staging_server", isToggled);
                    editor.apply();
                }
            } else if (id == 106) {
                SharedPreferences.Editor editor = PrefStore.edit(DeveloperBasicActivity.this);
                if (editor != null) {
                    editor.putBoolean("need_show_image_size", isToggled);
                    editor.apply();
                }
            } else if (id == 107) {
                SharedPreferences.Editor edit = PrefStore.edit(DeveloperBasicActivity.this);
                if (edit != null) {
                    edit.putBoolean("enable_save_count_no_limit", isToggled);
                    edit.apply();
                }
            } else if (id == 109) {
                SharedPreferences.Editor edit = PrefStore.edit(DeveloperBasicActivity.this);
                if (edit != null) {
                    edit.putBoolean("key_is_avatar_test", isToggled);
                    edit.apply();
                }
            } else if (id == 110) {
                SharedPreferences.Editor edit = PrefStore.edit(DeveloperBasicActivity.this);
                if (edit != null) {
                    edit.putBoolean("key_is_show_http_logs", isToggled);
                    edit.apply();
                }
            } else if (id == 111) {
                SharedPreferences.Editor edit = PrefStore.edit(DeveloperBasicActivity.this);
                if (edit != null) {
                    edit.putBoolean("key_is_request_using_base64", isToggled);
                    edit.apply();
                }
            } else if (id == 112) {
                SharedPreferences.Editor edit = PrefStore.edit(DeveloperBasicActivity.this);
                if (edit != null) {
                    edit.putBoolean("key_is_request_using_async_mode", isToggled);
                    edit.apply();
                }
            } else if (id == 2) {
                // Remote-config testing uses its own preference editor from
                // RemoteConfigTestSettings, not PrefStore.
                SharedPreferences.Editor edit = RemoteConfigTestSettings.prefs.getEditor(DeveloperBasicActivity.this);
                if (edit != null) {
                    edit.putBoolean("test_enabled", isToggled);
                    edit.apply();
                }

                // commit writes synchronously, unlike apply, and it runs before the process is
                // ended below.
                SharedPreferences.Editor commitEdit = RemoteConfigTestSettings.prefs.getEditor(DeveloperBasicActivity.this);
                if (commitEdit != null) {
                    commitEdit.commit();
                }

                // Ends this app process immediately, so nothing after this runs. The new
                // remote-config test setting is only seen once the app starts again.
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        }
    };
    public final ThinkListItemView.OnItemClickListener itemClickListener = new BasicItemClickListener(this);

    /**
     * Builds a fresh row list and adapter on each call. Starting states come from PrefStore
     * getters, from the "main" and "data" preference files read directly, and from RemoteConfig.
     * Each toggle row gets toggleListener, and the two operation rows get itemClickListener.
     */
    public final void setupList() {
        ArrayList<ThinkListItemView> thinkListItemViewList = new ArrayList<>();
        ThinkList thinkList = findViewById(R.id.tlv_basic);
        ThinkListAdapter adapter = new ThinkListAdapter(thinkListItemViewList);
        // The adapter is attached before any row is added, and it is set again after the last row
        // at the end of this method.
        thinkList.setAdapter(adapter);

        String name = getResources().getString(R.string.developer_remote_config_test);
        // Throws NullPointerException here if there is no RemoteConfig instance, before
        // getVersionId is called on it below.
        Objects.requireNonNull(RemoteConfig.getInstance());
        boolean enabled = RemoteConfigTestSettings.isTestEnabled(DeveloperBasicActivity.this);
        // Row id 2 leads to the toggleListener branch that saves the flag and then kills the
        // process.
        ThinkListItemViewToggle remoteToggle = new ThinkListItemViewToggle(this, 2, name, enabled);
        remoteToggle.setToggleButtonClickListener(toggleListener);
        thinkListItemViewList.add(remoteToggle);


        String name2 = getResources().getString(R.string.developer_remote_config_vsersion_id);
        ThinkListItemViewOperation remoteConfigVersionIdOperation = new ThinkListItemViewOperation(this, 1, name2);
        // String.valueOf turns the version id into the row's displayed value.
        remoteConfigVersionIdOperation.setValue(String.valueOf(RemoteConfig.getInstance().getVersionId()));
        remoteConfigVersionIdOperation.setThinkItemClickListener(itemClickListener);
        thinkListItemViewList.add(remoteConfigVersionIdOperation);

        String name3 = getResources().getString(R.string.developer_firs_base_install_id);
        // No value is set on this row here. Its clicks reach itemClickListener with id 3, and the
        // row is also kept in mPushInstanceTokenOperationItem.
        ThinkListItemViewOperation installIdOperation = new ThinkListItemViewOperation(this, 3, name3);
        installIdOperation.setThinkItemClickListener(itemClickListener);
        this.mPushInstanceTokenOperationItem = installIdOperation;
        thinkListItemViewList.add(installIdOperation);

        String useStagingServer = getResources().getString(R.string.developer_use_staging_server);
        // The starting state comes from PrefStore; toggling id 4 saves "use_staging_server".
        boolean enableStagingServer = PrefStore.getUseStagingServer(this);
        ThinkListItemViewToggle useStagingToggle = new ThinkListItemViewToggle(this,4,useStagingServer,enableStagingServer);
        useStagingToggle.setToggleButtonClickListener(toggleListener);
        thinkListItemViewList.add(useStagingToggle);


        boolean enableDebug = PrefStore.getDebugEnabled(this);
        // Row ids here double as the switch keys in toggleListener. For example, 101 saves
        // "debug_enabled" and also changes the logger level.
        ThinkListItemViewToggle enableDebugItem = new ThinkListItemViewToggle(this, 101,
                "Enable Debug Log", enableDebug);
        enableDebugItem.setToggleButtonClickListener(toggleListener);
        thinkListItemViewList.add(enableDebugItem);

        boolean enableAiModelDebug = PrefStore.getAiModelDebugEnabled(this);
        ThinkListItemViewToggle enableAiModelDebugItem = new ThinkListItemViewToggle(this, 104,
                "Enable AI Model Debug", enableAiModelDebug);
        enableAiModelDebugItem.setToggleButtonClickListener(toggleListener);
        thinkListItemViewList.add(enableAiModelDebugItem);

        boolean useCnHost = PrefStore.getUseCnHost(this);
        ThinkListItemViewToggle useCnHostItem = new ThinkListItemViewToggle(this, 103,
                "Use CN Host", useCnHost);
        useCnHostItem.setToggleButtonClickListener(toggleListener);
        thinkListItemViewList.add(useCnHostItem);

        boolean enableScreenshot = PrefStore.getEnableScreenshot(this);
        ThinkListItemViewToggle enableItem = new ThinkListItemViewToggle(this, 105,
                "Support ScreenShot ", enableScreenshot);
        enableItem.setToggleButtonClickListener(toggleListener);
        thinkListItemViewList.add(enableItem);

        SharedPreferences prefs = getSharedPreferences("main", Context.MODE_PRIVATE);
        // Reads the key straight from the "main" file, with false as the default when it was never
        // written. Ids 121, 122, 123 and 107 below follow the same pattern.
        boolean enableEnhanceAdvancedModel = prefs == null ? false : prefs.getBoolean("enable_enhance_advanced_model", false);
        ThinkListItemViewToggle kgEnableItem1 = new ThinkListItemViewToggle(this, 108,
                "Enabled Enhance Advanced Model", enableEnhanceAdvancedModel);
        kgEnableItem1.setToggleButtonClickListener(toggleListener);
        thinkListItemViewList.add(kgEnableItem1);

        SharedPreferences prefs1 = getSharedPreferences("main", Context.MODE_PRIVATE);
        boolean enableColorizeAdvancedModel = prefs1 == null ? false : prefs1.getBoolean("enable_colorize_advanced_model", false);
        ThinkListItemViewToggle kgEnableItem2 = new ThinkListItemViewToggle(this, 121,
                "Enabled Colorize Advanced Model", enableColorizeAdvancedModel);
        kgEnableItem2.setToggleButtonClickListener(toggleListener);
        thinkListItemViewList.add(kgEnableItem2);

        SharedPreferences prefs2 = getSharedPreferences("main", Context.MODE_PRIVATE);
        boolean enableDescratchAdvancedModel = prefs2 == null ? false : prefs2.getBoolean("enable_descratch_advanced_model", false);
        ThinkListItemViewToggle kgEnableItem3 = new ThinkListItemViewToggle(this, 122,
                "Enabled Descratch Advanced Model", enableDescratchAdvancedModel);
        kgEnableItem3.setToggleButtonClickListener(toggleListener);
        thinkListItemViewList.add(kgEnableItem3);

        SharedPreferences prefs4 = getSharedPreferences("data", Context.MODE_PRIVATE);
        // Read here but used for the id-124 row further down. This key lives in the "data" file
        // and defaults to true, unlike the other flags, which default to false.
        boolean enableRemoveAdvancedModelDemo = prefs4.getBoolean("is_need_show_demo_dialog",true);
        SharedPreferences prefs3 = getSharedPreferences("main", Context.MODE_PRIVATE);
        boolean enableRemoveAdvancedModel = prefs3 == null ? false : prefs3.getBoolean("enable_remove_advanced_model", false);
        ThinkListItemViewToggle kgEnableItem5 = new ThinkListItemViewToggle(this, 123,
                "Enabled Remove Advanced Model", enableRemoveAdvancedModel);
        kgEnableItem5.setToggleButtonClickListener(toggleListener);
        thinkListItemViewList.add(kgEnableItem5);

        // Id 124 is saved by toggleListener straight into the "data" file under
        // "is_need_show_demo_dialog".
        ThinkListItemViewToggle kgEnableItem6 = new ThinkListItemViewToggle(this, 124,
                "Enabled Show Try Now Dialog", enableRemoveAdvancedModelDemo);
        kgEnableItem6.setToggleButtonClickListener(toggleListener);
        thinkListItemViewList.add(kgEnableItem6);

        boolean isAvatarTest = PrefStore.getKeyIsAvatarTest(this);
        ThinkListItemViewToggle avatarTest = new ThinkListItemViewToggle(this, 109,
                "Test whether the avatar function is enabled", isAvatarTest);
        avatarTest.setToggleButtonClickListener(toggleListener);
        thinkListItemViewList.add(avatarTest);

        boolean isShowHttpLogs = PrefStore.getKeyIsShowHttpLogs(this);
        ThinkListItemViewToggle showHttpLogs = new ThinkListItemViewToggle(this, 110,
                "Enabled Show Http Logs", isShowHttpLogs);
        showHttpLogs.setToggleButtonClickListener(toggleListener);
        thinkListItemViewList.add(showHttpLogs);

        boolean isRequestUsingBase64 = PrefStore.getKeyIsRequestUsingBase64(this);
        ThinkListItemViewToggle requestUsingBase64 = new ThinkListItemViewToggle(this, 111,
                "Request Api Using Base64", isRequestUsingBase64);
        requestUsingBase64.setToggleButtonClickListener(toggleListener);
        thinkListItemViewList.add(requestUsingBase64);

        boolean isRequestUsingAsyncMode = PrefStore.getKeyIsRequestUsingAsyncMode(this);
        ThinkListItemViewToggle requestUsingAsyncMode = new ThinkListItemViewToggle(this, 112,
                "Request Api Using Async Mode", isRequestUsingAsyncMode);
        requestUsingAsyncMode.setToggleButtonClickListener(toggleListener);
        thinkListItemViewList.add(requestUsingAsyncMode);

        // Toggling id 106 saves "need_show_image_size" through PrefStore.edit.
        boolean showImageSize = PrefStore.getNeedShowImageSize(this);
        ThinkListItemViewToggle showImageSizeItem = new ThinkListItemViewToggle(this, 106,
                "Display image size ", showImageSize);
        showImageSizeItem.setToggleButtonClickListener(toggleListener);
        thinkListItemViewList.add(showImageSizeItem);

        SharedPreferences prefs5 = getSharedPreferences("main", Context.MODE_PRIVATE);
        boolean enableSaveCountNoLimit = prefs5 == null ? false : prefs5.getBoolean("enable_save_count_no_limit", false);
        ThinkListItemViewToggle enableSaveCountNoLimitItem = new ThinkListItemViewToggle(this, 107,
                "Support Save Count No Limit ", enableSaveCountNoLimit);
        enableSaveCountNoLimitItem.setToggleButtonClickListener(toggleListener);
        thinkListItemViewList.add(enableSaveCountNoLimitItem);

        thinkList.setAdapter(adapter);

        FirebaseMessaging messaging = FirebaseMessaging.c();
        d.j.d.t.a.a cachedToken = messaging.f;
        // Use the cached token source when present, otherwise fetch on the messaging executor
        Task task;
        if (cachedToken != null) {
            task = cachedToken.a();
        } else {
            TaskCompletionSource source = new TaskCompletionSource<>();
            messaging.l.execute(new o_2(messaging, source));
            task = source.getTask();
        }

        // PushTokenFetchListener receives this activity and is called once the task finishes,
        // whichever of the two paths above produced the task.
        task.addOnCompleteListener(new PushTokenFetchListener(this));

    }

    /** Shows the list again with the config as it is now (after a refresh). */
    public void updateConfigInfo() {
        // Each call builds a new list and adapter, reassigns the install-id row field, and starts
        // another push token request.
        setupList();
    }
}
