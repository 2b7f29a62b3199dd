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

    public static boolean isEmpty(String str) {
        if (str == null) {
            return false;
        }
        Pattern p = Pattern.compile("");
        Matcher m = p.matcher(str);
        return m.matches();
    }

    public static String orEmpty(String str) {
        return orDefault(str, "");
    }

    public static String orDefault(String str, @NonNull String defaultString) {
        return TextUtils.isEmpty(str) ? defaultString : str;
    }
}
