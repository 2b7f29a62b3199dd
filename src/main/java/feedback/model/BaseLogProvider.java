package feedback.model;

import android.content.Context;
import android.util.Pair;

import app.foregroundservice.ReportSource;
import app.log.LogDirectory;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Report source of the log directory (where the file logger writes log.txt); subclasses add their
 * own items and debug lines to the lists returned here, which accept additions.
 */
public class BaseLogProvider implements ReportSource {
    public final Context context;

    public BaseLogProvider(Context context) {
        this.context = context.getApplicationContext();
    }

    public File getLogDirectory() {
        return new File(LogDirectory.getLogDir(context));
    }

    @Override
    public List<ReportItem> getReportItems() {
        return new ArrayList<>();
    }

    @Override
    public List<Pair<String, String>> getDebugInfo() {
        return new ArrayList<>();
    }
}
