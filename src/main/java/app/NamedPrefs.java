/*
 * Wraps one SharedPreferences file chosen by name, opening it again with mode 0 (private) on every
 * call instead of caching it, so each instance holds only the name and any Context can be passed
 * in.
 */
package app;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One SharedPreferences file, by name. Getters return the default when the file is not there;
 * setters write asynchronously and return false only when no editor is available.
 */
public class NamedPrefs {
    /**
     * Instances built with the same name read and write the same stored values.
     */
    public final String name;

    public NamedPrefs(String name) {
        this.name = name;
    }

    /**
     * Each call returns a new editor, and its changes become visible only once apply or commit is
     * called on it.
     */
    public SharedPreferences.Editor getEditor(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(name, 0);
        return prefs == null ? null : prefs.edit();
    }

    public String getString(Context context, String key, String defaultValue) {
        SharedPreferences prefs = context.getSharedPreferences(name, 0);
        return prefs == null ? defaultValue : prefs.getString(key, defaultValue);
    }

    public boolean putString(Context context, String key, String value) {
        SharedPreferences.Editor editor = getEditor(context);
        if (editor == null) {
            return false;
        }
        editor.putString(key, value);
        // apply updates the in-memory values at once, so a following getter already sees the new
        // value.
        editor.apply();
        return true;
    }

    /**
     * A key stored with another type, for example through setLong, makes this getter throw
     * ClassCastException.
     */
    public int getInt(Context context, String key, int defaultValue) {
        SharedPreferences prefs = context.getSharedPreferences(name, 0);
        return prefs == null ? defaultValue : prefs.getInt(key, defaultValue);
    }

    public boolean putInt(Context context, String key, int value) {
        SharedPreferences.Editor editor = getEditor(context);
        if (editor == null) {
            return false;
        }
        editor.putInt(key, value);
        editor.apply();
        return true;
    }

    public boolean setLong(Context context, String key, long value) {
        SharedPreferences.Editor editor = getEditor(context);
        if (editor == null) {
            return false;
        }
        editor.putLong(key, value);
        editor.apply();
        return true;
    }
}
