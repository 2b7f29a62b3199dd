package k;

/**
 * Stand-in for okhttp's Response under its obfuscated name: d_4 = code, e = message, h = body.
 */
public final class d0 {
    public final okhttp3.Response response;
    public final int d_4;
    public final String e;
    public final e0 h;

    d0(okhttp3.Response response) {
        this.response = response;
        this.d_4 = response.code();
        this.e = response.message();
        this.h = response.body() == null ? null : new e0(response.body());
    }

    public void close() {
        response.close();
    }
}
