/*
 * Works out the log directory path once and caches it in a static field for the life of the
 * process. The path is only built as a string; the directory itself is not created here.
 */
package app.log;

import android.content.Context;

import java.io.File;

/**
 * 这段代码是`LogDirectory`类的定义，它包含一个静态字符串变量`logDirPath`和一个静态方法`getLogDir()`。
 * `logDirPath`用于缓存日志目录的路径。
 * `getLogDir()`方法用于获取日志目录的路径。它首先检查`logDirPath`是否为空，如果为空，则在应用程序的外部文件目录下拼出`logs`目录的路径。
 * 如果无法获取外部文件目录，则改用应用程序的缓存目录。最后，它将日志目录的路径返回。
 */
public class LogDirectory {

    public static String logDirPath;

    public static String getLogDir(Context context) {
        if (logDirPath == null) {
            StringBuilder logPath = new StringBuilder();
            File externalFilesDir = context.getExternalFilesDir(null);
            if (externalFilesDir != null) {
                logPath.append(externalFilesDir.toString());
            } else {
                logPath.append(context.getCacheDir().toString());
            }
            logPath.append(File.separator).append("logs");
            // Once this is set, later calls ignore their context and return this path even if
            // external storage becomes available.
            logDirPath = logPath.toString();
        }
        return logDirPath;
    }

}
