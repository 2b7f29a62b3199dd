package k;

/**
 * Stand-in for okhttp's OkHttpClient under its obfuscated name: a(request) = newCall; hands on
 * to the served okhttp3.
 */
public final class z {
    public final okhttp3.OkHttpClient client = new okhttp3.OkHttpClient();

    public e_2 a(b0 request) {
        return new a0(client.newCall(request.request));
    }
}
