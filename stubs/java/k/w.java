package k;

/**
 * Stand-in for okhttp's MediaType under its obfuscated name: hands on to the served okhttp3.
 */
public final class w {
    public final okhttp3.MediaType type;

    w(okhttp3.MediaType type) {
        this.type = type;
    }

    /** MediaType.parse: null when the text is no media type. */
    public static w c(String text) {
        okhttp3.MediaType type = okhttp3.MediaType.parse(text);
        return type == null ? null : new w(type);
    }
}
