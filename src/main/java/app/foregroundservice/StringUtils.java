package app.foregroundservice;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.common.Logger;

public class StringUtils {

    static {
        Logger.forClass(StringUtils.class);
    }

    /**
     * True when text is non-null and matches the pattern. The pattern is empty, so only "" matches.
     */
    public static boolean matchesPattern(String text) {
        if (text == null) {
            return false;
        }
        Pattern p = Pattern.compile("");
        Matcher m = p.matcher(text);
        return m.matches();
    }

    public static String orEmpty(String text) {
        return orDefault(text, "");
    }

    public static String orDefault(String text, @NonNull String defaultString) {
        return TextUtils.isEmpty(text) ? defaultString : text;
    }
}
