package d.h.a.i.d;

import com.elvishew.xlog.printer.file.FilePrinter;

/**
 * Stand-in for xLog's file printer under its obfuscated name; hands on to
 * com.elvishew.xlog.printer.file.FilePrinter built from the fields of its builder.
 */
public class a implements d.h.a.i.b_2 {
    private final FilePrinter printer;

    public a(b_2 builder) {
        printer = new FilePrinter.Builder(builder.a)
                .fileNameGenerator(builder.b)
                .backupStrategy(builder.c)
                .cleanStrategy(builder.d)
                .flattener(builder.e)
                .build();
    }

    @Override
    public void println(int logLevel, String tag, String msg) {
        printer.println(logLevel, tag, msg);
    }

    /** Builder: folder a, file name b, backup c, clean-up d, line format e. */
    public static class b_2 {
        public final String a;
        public d.h.a.i.d.d.a b;
        public d.h.a.i.d.b.c_2 c;
        public d.h.a.i.d.c.b_2 d;
        public d.h.a.e.b_2 e;

        public b_2(String folderPath) {
            this.a = folderPath;
        }
    }
}
