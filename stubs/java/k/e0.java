package k;

import java.io.IOException;

/**
 * Stand-in for okhttp's ResponseBody under its obfuscated name: hands on to the served okhttp3.
 */
public final class e0 {
    public final okhttp3.ResponseBody body;

    e0(okhttp3.ResponseBody body) {
        this.body = body;
    }

    public String string() throws IOException {
        return body.string();
    }
}
