package k;

/**
 * Stand-in for okhttp's Request under its obfuscated name: hands on to the served okhttp3.
 */
public final class b0 {
    public final okhttp3.Request request;

    b0(okhttp3.Request request) {
        this.request = request;
    }

    /** Request.Builder: e = url, d = method, c = headers, a() = build. */
    public static class a {
        public final okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
        public t.a c = new t.a();

        public a e(String url) {
            builder.url(url);
            return this;
        }

        public a d(String method, c0 body) {
            builder.method(method, body == null ? null : body.body);
            return this;
        }

        public b0 a() {
            return new b0(builder.headers(c.build()).build());
        }
    }
}
