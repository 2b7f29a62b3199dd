package app.foregroundservice;

import android.util.Pair;

import java.io.File;
import java.io.IOException;
import java.util.List;

/** What a feedback report carries: files made on request and key/value debug lines. */
public interface ReportSource {

    /** One file of the report. */
    interface ReportItem {
        /** Writes the file and returns it. */
        File write() throws IOException;
    }

    List<ReportItem> getReportItems();

    List<Pair<String, String>> getDebugInfo();
}
