package d.h.a.e;

import com.elvishew.xlog.flattener.PatternFlattener;

/** Stand-in for xLog's pattern line format under its obfuscated name (PatternFlattener). */
public class b_2 extends PatternFlattener {
    public b_2(String pattern) {
        super(pattern);
    }
}
