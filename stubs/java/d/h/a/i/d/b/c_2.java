package d.h.a.i.d.b;

import com.elvishew.xlog.printer.file.backup.FileSizeBackupStrategy2;

/** Stand-in for xLog's size-based log backup under its obfuscated name (FileSizeBackupStrategy2). */
public class c_2 extends FileSizeBackupStrategy2 {
    public c_2(long maxSize, int maxBackupIndex) {
        super(maxSize, maxBackupIndex);
    }
}
