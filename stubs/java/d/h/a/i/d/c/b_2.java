package d.h.a.i.d.c;

import com.elvishew.xlog.printer.file.clean.FileLastModifiedCleanStrategy;

/** Stand-in for xLog's age-based log clean-up under its obfuscated name (FileLastModifiedCleanStrategy). */
public class b_2 extends FileLastModifiedCleanStrategy {
    public b_2(long maxTimeMillis) {
        super(maxTimeMillis);
    }
}
