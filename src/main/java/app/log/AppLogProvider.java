/*
 * Extends the feedback log provider with app-specific report items and debug pairs, added after
 * whatever the superclass returns. Both methods add to the list the superclass returns, so they
 * rely on that list being mutable.
 */
package app.log;

import android.content.Context;
import android.util.Pair;

import app.foregroundservice.ReportSource;
import feedback.model.BaseLogProvider;
import feedback.model.report.FileCopier;

import java.io.File;
import java.util.List;

/**
 * `AppLogProvider`继承自`BaseLogProvider`，在父类的基础上补充应用自己的日志内容。
 * `getReportItems`在父类的报告项之后，加入一个写入日志目录下`app_info.log`的`DeviceInfoLog`，
 * 以及一个把首选项文件`main.xml`复制为`preference.xml`的`FileCopier`。
 * `getDebugInfo`在父类的调试信息之后，加入`DeviceInfoLog.getDeviceInfo`返回的设备信息。
 */
public class AppLogProvider extends BaseLogProvider {


    public AppLogProvider(Context context) {
        super(context);
    }

    @Override
    public List<ReportSource.ReportItem> getReportItems() {
        List<ReportSource.ReportItem> reportItems = super.getReportItems();
        File logDirectory = getLogDirectory();
        File file = new File(logDirectory, "app_info.log");
        DeviceInfoLog deviceInfoLog = new DeviceInfoLog(context, file);
        reportItems.add(deviceInfoLog);
        // Points at the main shared-preferences file under the app's /data/data directory, with
        // the path built from the package name.
        File sharedPreferencesFile = new File("/data/data/" + context.getPackageName() + "/shared_prefs/" + "main" + ".xml");
        FileCopier fileCopier = new FileCopier(context, sharedPreferencesFile, new File(logDirectory, "preference.xml"));
        reportItems.add(fileCopier);
        return reportItems;
    }


    @Override
    public List<Pair<String, String>> getDebugInfo() {
        List<Pair<String, String>> debugInfo = super.getDebugInfo();
        // These are the same pairs that DeviceInfoLog writes into app_info.log.
        List<Pair<String, String>> deviceInfo = DeviceInfoLog.getDeviceInfo(context);
        debugInfo.addAll(deviceInfo);
        return debugInfo;
    }
}
