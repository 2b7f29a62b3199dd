package k;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for okhttp's Headers under its obfuscated name: only the builder is used; it hands on
 * to the served okhttp3.
 */
public final class t {

    /** Headers.Builder: a holds names and values one after the other. */
    public static final class a {
        public final List<String> a = new ArrayList<>(20);

        okhttp3.Headers build() {
            return okhttp3.Headers.of(a.toArray(new String[0]));
        }
    }
}
