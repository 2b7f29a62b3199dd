package k;

/**
 * Stand-in for okhttp's RequestBody under its obfuscated name: hands on to the served okhttp3.
 */
public final class c0 {
    public final okhttp3.RequestBody body;

    c0(okhttp3.RequestBody body) {
        this.body = body;
    }

    public static c0 create(w contentType, String content) {
        return new c0(okhttp3.RequestBody.create(contentType == null ? null : contentType.type, content));
    }
}
