/*
 * Supplies two app-specific key/value pairs, the last stored version code and the user id from
 * UserIdProvider. They serve both as in-memory debug info and as lines appended to a report file
 * by the AppInfoWriter base class. getDeviceInfo is static so AppLogProvider can reuse it without
 * a file.
 */
package app.log;

import android.content.Context;
import android.util.Pair;

import app.common.Logger;
import app.UserIdProvider;
import app.storage.prefs.PrefStore;
import feedback.model.report.AppInfoWriter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * `DeviceInfoLog` 是一个继承自 `AppInfoWriter` 的类，把应用信息以“键: 值”的形式逐行写入日志文件。
 */
public class DeviceInfoLog extends AppInfoWriter {

    static {
        // 读取的值没有被使用
        boolean enabled = Logger.enabled;
    }


    /**
     * @param context 应用上下文
     * @param file 要写入的日志文件
     */
    public DeviceInfoLog(Context context, File file) {
        super(context, file);
    }


    /**
     * 获取设备信息列表：最后构建版本和 DCID。
     * @param context 应用上下文
     * @return 键值对列表
     */
    public static List<Pair<String,String>> getDeviceInfo(Context context){
        List<Pair<String, String>> deviceInfoList = new ArrayList<>();
        deviceInfoList.add(new Pair<>("Last Build Version",
                String.valueOf(PrefStore.getLastVersionCode(context))));
        deviceInfoList.add(new Pair<>("DCID", String.valueOf(UserIdProvider.getUserId(context))));
        return deviceInfoList;
    }

    /**
     * 遍历 `getDeviceInfo()` 的结果，把每个键值对写成一行，值为空时写空字符串。
     */
    @Override
    public void writeExtraInfo() {
        List<Pair<String, String>> deviceInfo = getDeviceInfo(appContext);
        for (int i = 0; i < deviceInfo.size(); i++) {
                Pair<String, String> item = deviceInfo.get(i);
            String key = item.first;
            String value = item.second;
            if (value == null)
                value = "";
            // Each pair becomes one line, such as the key DCID, a colon and a space, then the id.
            writeLine(key + ": " + value);
        }
    }
}
