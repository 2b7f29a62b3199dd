package d.h.a.i.d.d;

import com.elvishew.xlog.printer.file.naming.ChangelessFileNameGenerator;

/** Stand-in for xLog's fixed file name under its obfuscated name (ChangelessFileNameGenerator). */
public class a extends ChangelessFileNameGenerator {
    public a(String fileName) {
        super(fileName);
    }
}
