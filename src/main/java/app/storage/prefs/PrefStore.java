/*
 * Reads and writes app settings and counters in the SharedPreferences file named main. Getters
 * open that file directly and return a fixed default when the key is absent or the preferences
 * object is null. Setters take an editor from MAIN_PREFS, write one key and apply it, returning
 * false when no editor is available. flush instead commits through an editor for a synchronous
 * write.
 */
package app.storage.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import androidx.annotation.NonNull;

import app.NamedPrefs;

import java.io.File;

public class PrefStore {

    /**
     * Every setter writes through this handle, while the getters name the main file themselves.
     * Renaming it would move the writes but not the reads.
     */
    public static final NamedPrefs MAIN_PREFS = new NamedPrefs("main");

    /**
     * Returns the editor without applying anything. Callers must apply or commit it themselves and
     * may get null, as the setters below check.
     */
    public static SharedPreferences.Editor edit(Context context) {
        return MAIN_PREFS.getEditor(context);
    }

    /**
     * The first-use flags and is_first_install default to true, so they read true until false is
     * stored; a null preferences object also yields true.
     */
    public static boolean getKeyIsFirstUseRemove(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("main", 0);
        return prefs == null || prefs.getBoolean("key_is_first_use_remove", true);
    }

    public static boolean getKeyIsFirstUseEnhance(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("main", 0);
        return prefs == null || prefs.getBoolean("key_is_first_use_enhance", true);
    }

    public static boolean getIsFirstInstall(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("main", 0);
        return prefs == null || prefs.getBoolean("is_first_install", true);
    }

    /**
     * The developer and debug flags that follow default to false and read false when no
     * preferences object exists.
     */
    public static boolean getKeyIsRequestUsingAsyncMode(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("main", 0);
        return prefs != null && prefs.getBoolean("key_is_request_using_async_mode", false);
    }

    public static boolean getKeyIsRequestUsingBase64(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("main", 0);
        return prefs != null && prefs.getBoolean("key_is_request_using_base64", false);
    }

    // 是否显示web网络请求日志
    public static boolean getKeyIsShowHttpLogs(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("main", 0);
        return prefs != null && prefs.getBoolean("key_is_show_http_logs", false);
    }

    public static boolean getEnableScreenshot(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("main", 0);
        return prefs != null && prefs.getBoolean("enable_screenshot", false);
    }

    public static boolean getKeyIsAvatarTest(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("main", 0);
        return prefs != null && prefs.getBoolean("key_is_avatar_test", false);
    }

    /**
     * purchase_enabled defaults to true, unlike the flags around it, so purchases stay on until
     * false is stored.
     */
    public static boolean isPurchaseEnabled(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("main", 0);
        return prefs == null || prefs.getBoolean("purchase_enabled", true);
    }

    public static boolean getEnableAvatarProStatus(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("main", 0);
        return prefs != null && prefs.getBoolean("enable_avatar_pro_status", false);
    }

    public static boolean getDebugEnabled(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("main", 0);
        return prefs != null && prefs.getBoolean("debug_enabled", false);
    }

    public static boolean getAiModelDebugEnabled(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("main", 0);
        return prefs != null && prefs.getBoolean("ai_model_debug_enabled", false);
    }


    private static final String KEY_TASK_START_TIME = "key_task_start_time";

    /**
     * Returns 0 when unset, so 0 means no start time has been stored.
     */
    public static long getKeyTaskStartTime(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("main", 0);
        return prefs == null ? 0 : prefs.getLong(KEY_TASK_START_TIME, 0);
    }

    /**
     * Returns false only when no editor is available. true means the write was queued with apply,
     * not that it reached disk.
     */
    public static boolean setKeyTaskStartTime(Context context, long time) {
        SharedPreferences.Editor editor = MAIN_PREFS.getEditor(context);
        if (editor == null) {
            return false;
        }
        editor.putLong(KEY_TASK_START_TIME, time);
        editor.apply();
        return true;
    }

    private static final String KEY_TASK_RUNNING_TIME = "key_task_running_time";

    public static long getKeyTaskRunningTime(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("main", 0);
        return prefs == null ? 0 : prefs.getLong(KEY_TASK_RUNNING_TIME, 0);
    }

    public static boolean setKeyTaskRunningTime(Context context, long time) {
        SharedPreferences.Editor editor = MAIN_PREFS.getEditor(context);
        if (editor == null) {
            return false;
        }

        // Same pattern as setKeyTaskStartTime: the value is queued with apply and false comes back
        // only without an editor.
        editor.putLong(KEY_TASK_RUNNING_TIME, time);
        editor.apply();
        return true;
    }

    private static final String CURRENT_TASK_ID = "current_task_id";

    public static String getCurrentTaskId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("main", 0);
        // Null when no task id is stored or no preferences object exists.
        return prefs == null ? null : prefs.getString(CURRENT_TASK_ID, null);
    }

    public static boolean setCurrentTaskId(Context context, String taskId) {
        SharedPreferences.Editor editor = MAIN_PREFS.getEditor(context);
        if (editor == null) {
            return false;
        }

        editor.putString(CURRENT_TASK_ID, taskId);
        editor.apply();
        return true;
    }

    public static String getFakeRegion(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("main", 0);
        // Null when no fake region has been set.
        return prefs == null ? null : prefs.getString("fake_region", null);
    }

    // 图片保存目录
    public static String getSavePicDirPath(Context context) {
        // The default is a subfolder of the public DCIM directory. It is built on every call, even
        // when a stored path is returned instead.
        String dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "PhotoLight")
                .getAbsolutePath();
        SharedPreferences prefs = context.getSharedPreferences("main", 0);
        return prefs == null ? dir : prefs.getString("save_pic_dir_path", dir);
    }

    public static boolean getUseCnHost(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("main", 0);
        return prefs != null && prefs.getBoolean("use_cn_host", false);
    }

    // 后台使用测试环境地址
    public static boolean getUseStagingServer(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("main", 0);
        return prefs != null && prefs.getBoolean("use_staging_server", false);
    }

    public static boolean getNeedShowImageSize(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("main", 0);
        return prefs != null && prefs.getBoolean("need_show_image_size", false);
    }

    public static int getLastVersionCode(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("main", 0);
        // -1 means no previous version code was stored; VersionUpgradeListener writes
        // last_version_code on each upgrade.
        return prefs == null ? -1 : prefs.getInt("last_version_code", -1);
    }

    /**
     * Stores the current version under version_code, a key separate from last_version_code and
     * fresh_install_version_code.
     */
    public static boolean setVersionCode(Context context, int versionCode) {
        SharedPreferences.Editor editor = MAIN_PREFS.getEditor(context);
        if (editor == null) {
            return false;
        }

        editor.putInt("version_code", versionCode);
        editor.apply();
        return true;
    }

    /**
     * Reads the key setFreshInstallVersionCode writes; 0 when no fresh install version was
     * recorded.
     */
    public static int getFirstInstallVersionCode(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("main", 0);
        return prefs == null ? 0 : prefs.getInt("fresh_install_version_code", 0);
    }

    public static boolean setFreshInstallVersionCode(Context context, int versionCode) {
        SharedPreferences.Editor editor = MAIN_PREFS.getEditor(context);
        if (editor == null) {
            return false;
        }

        editor.putInt("fresh_install_version_code", versionCode);
        editor.apply();
        return true;
    }

    public static long getInstallTime(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("main", 0);
        // 0 when no install time was stored.
        return prefs == null ? 0 : prefs.getLong("install_time", 0);
    }

    public static boolean setInstallTime(Context context, long installTime) {
        SharedPreferences.Editor editor = MAIN_PREFS.getEditor(context);
        if (editor == null) {
            return false;
        }

        editor.putLong("install_time", installTime);
        editor.apply();
        return true;
    }

    public static int getFreeSaveCount(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("main", 0);
        // Defaults to 3 free saves when nothing is stored or the preferences object is null.
        return prefs == null ? 3 : prefs.getInt("free_save_count", 3);
    }

    public static boolean setFreeSaveCount(Context context, int freeSaveCount) {
        SharedPreferences.Editor editor = MAIN_PREFS.getEditor(context);
        if (editor == null) {
            return false;
        }

        editor.putInt("free_save_count", freeSaveCount);
        editor.apply();
        return true;
    }

    // 开发者后门
    // 是否开始过开发者后门
    private static final String DEVELOPER_DOOR_OPENED = "developer_door_opened";
    /**
     * Unlike the other setters it returns nothing, so a missing editor makes the call a silent
     * no-op.
     */
    public static void setDeveloperDoorOpened(Context context, boolean opened) {
        SharedPreferences.Editor editor = MAIN_PREFS.getEditor(context);
        if (editor != null) {
            editor.putBoolean(DEVELOPER_DOOR_OPENED, opened);
            editor.apply();
        }
    }


    /**
     * 获取客户端的语言
     */
    public static String getLanguage(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("main", 0);
        // Null when no language is stored.
        return prefs == null ? null : prefs.getString("language", null);
    }

    /**
     * VersionUpgradeListener sets this to true when upgrading from a version code below 2156.
     */
    public static boolean setSensorsDataTrackUpgraded(@NonNull Context context, boolean ugraded) {
        SharedPreferences.Editor editor = MAIN_PREFS.getEditor(context);
        if (editor == null) {
            return false;
        }

        editor.putBoolean("is_sensors_data_track_upgraded", ugraded);
        editor.apply();
        return true;
    }

    public static int getLaunchTimes(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("main", 0);
        // Starts at 0 until setLaunchTimes stores a count.
        return prefs == null ? 0 : prefs.getInt("launch_times", 0);
    }

    public static boolean setLaunchTimes(Context context, int times) {
        SharedPreferences.Editor editor = MAIN_PREFS.getEditor(context);
        if (editor == null) {
            return false;
        }

        editor.putInt("launch_times", times);
        editor.apply();
        return true;
    }

    /**
     * The edit quality defaults to 2 and the image quality below to 75 when nothing is stored.
     */
    public static int getEditImageQuality(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("main", 0);
        return prefs == null ? 2 : prefs.getInt("user_edit_image_quality", 2);
    }

    public static int getImageQuality(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("main", 0);
        return prefs == null ? 75 : prefs.getInt("user_image_quality", 75);
    }

    public static int getPhotoEnhanceProcessCount(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("main", 0);
        // 0 until setPhotoEnhanceProcessCount stores a count.
        return prefs == null ? 0 : prefs.getInt("photo_enhance_process_count", 0);
    }

    public static boolean setPhotoEnhanceProcessCount(Context context, int count) {
        SharedPreferences.Editor editor = MAIN_PREFS.getEditor(context);
        if (editor == null) {
            return false;
        }

        editor.putInt("photo_enhance_process_count", count);
        editor.apply();
        return true;
    }

    public static int getUnProUserCount(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("main", 0);
        // 0 until setUnProUserCount stores a count.
        return prefs == null ? 0 : prefs.getInt("un_pro_user_count", 0);

    }

    public static boolean setUnProUserCount(Context context, int count) {
        SharedPreferences.Editor editor = MAIN_PREFS.getEditor(context);
        if (editor == null) {
            return false;
        }

        editor.putInt("un_pro_user_count", count);
        editor.apply();
        return true;
    }

    /**
     * Uses commit, which writes synchronously and blocks the caller, unlike the apply calls in the
     * setters.
     */
    public static void flush(Context context) {
        SharedPreferences.Editor editor = MAIN_PREFS.getEditor(context);
        if (editor != null) {
            editor.commit();
        }
    }


    public static String getAvatarIsRunning(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("main", 0);
        // Kept as a string; an empty string when unset or when no preferences object exists.
        return prefs == null ? "" : prefs.getString("avatar_is_running", "");
    }

    public static boolean setAvatarIsRunning(Context context, String isRunning) {
        SharedPreferences.Editor editor = MAIN_PREFS.getEditor(context);
        if (editor == null) {
            return false;
        }

        editor.putString("avatar_is_running", isRunning);
        editor.apply();
        return true;
    }

    // 渠道
    public static boolean setInitialChannel(Context context, int channelId) {
        SharedPreferences.Editor editor = MAIN_PREFS.getEditor(context);
        if (editor == null) {
            return false;
        }

        // Each call overwrites any stored channel_id.
        editor.putInt("channel_id", channelId);
        editor.apply();
        return true;
    }
}
