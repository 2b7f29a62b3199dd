/*
 * Report item whose write copies source byte for byte into target and returns target. Both streams
 * are closed by try-with-resources, even when the copy throws.
 */
package feedback.model.report;

import android.content.Context;

import app.foregroundservice.ReportSource;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Report item that copies a file (e.g. the main preferences) into the report. */
public class FileCopier implements ReportSource.ReportItem {
    public final Context context;
    public final File source;
    public final File target;

    public FileCopier(Context context, File source, File target) {
        this.context = context;
        this.source = source;
        this.target = target;
    }

    @Override
    public File write() throws IOException {
        // Creates any missing parent folders, which FileOutputStream does not.
        target.getParentFile().mkdirs();
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int count;
            // read returns -1 at end of file. Each chunk writes only count bytes, so a short final
            // read adds no stale data.
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        }
        return target;
    }
}
