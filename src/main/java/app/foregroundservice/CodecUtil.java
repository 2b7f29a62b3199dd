/*
 * Converts between byte arrays and Base64 text with Android's Base64 codec.
 */
package app.foregroundservice;

import android.util.Base64;

/**
 * Base64 text of bytes and back.
 */
public class CodecUtil {

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }

    public static String encode(byte[] bytes) {
        // NO_WRAP yields one line of text, with no line breaks.
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
