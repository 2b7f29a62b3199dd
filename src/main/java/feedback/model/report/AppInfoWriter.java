/*
 * Base for report items that produce a text file. write opens the target file, has the subclass
 * emit its lines through writeLine, and returns the file.
 */
package feedback.model.report;

import android.content.Context;

import app.foregroundservice.ReportSource;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/** Report item that writes application information line by line into a text file. */
public abstract class AppInfoWriter implements ReportSource.ReportItem {
    public final Context appContext;
    public final File file;
    private PrintWriter writer;

    public AppInfoWriter(Context context, File file) {
        this.appContext = context.getApplicationContext();
        this.file = file;
    }

    /** Writes the lines of this item through {@link #writeLine}. */
    public abstract void writeExtraInfo();

    public void writeLine(String line) {
        // Valid only from writeExtraInfo during write, because writer is null at any other time.
        writer.println(line);
    }

    @Override
    public File write() throws IOException {
        file.getParentFile().mkdirs();
        try (PrintWriter out = new PrintWriter(new FileWriter(file))) {
            writer = out;
            writeExtraInfo();
            // PrintWriter swallows I/O errors, so checkError is the only way a failed write
            // surfaces as an IOException.
            if (out.checkError()) {
                throw new IOException("Fail to write " + file);
            }
        } finally {
            writer = null;
        }
        return file;
    }
}
