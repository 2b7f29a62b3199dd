package app.config;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import core.common.app.config.RemoteConfigManager;
import d.j.d.a0.k_2;
import d.j.d.a0.s.p_2;

/**
 * Typed reads of the remote config. Values come from the remote-config client RemoteConfigManager
 * holds: the bundled defaults (res/xml/firebase_remote_config_default.xml), overridden by remote
 * values. A key with no value, or a value that does not read as the type asked for, gives the
 * caller's default.
 */
public class RemoteConfig {
    private static final RemoteConfig INSTANCE = new RemoteConfig();

    public final ConfigObject.Reader reader = new ConfigObject.Reader();

    public static RemoteConfig getInstance() {
        return INSTANCE;
    }

    /** Key of a name; names already carry their group prefix (app_, com_). */
    public String resolveKey(String name) {
        return name;
    }

    /** Key of a name in a group: group_name. */
    public String getKey(String group, String name) {
        return group + "_" + name;
    }

    public String getString(String key, String defaultValue) {
        String value = getValue(key);
        return value == null ? defaultValue : value;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return reader.converter.toBoolean(getValue(key), defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return reader.converter.toLong(getValue(key), defaultValue);
    }

    /** A JSON array of strings. */
    public String[] getStringArray(String key, String[] defaultValue) {
        String value = getValue(key);
        if (value == null) {
            return defaultValue;
        }
        try {
            return reader.converter.toStringArray(new JSONArray(value), defaultValue);
        } catch (JSONException e) {
            return defaultValue;
        }
    }

    /** A JSON object. */
    public ConfigObject getJson(String key, ConfigObject defaultValue) {
        String value = getValue(key);
        if (value == null) {
            return defaultValue;
        }
        try {
            return new ConfigObject(new JSONObject(value), reader);
        } catch (JSONException e) {
            return defaultValue;
        }
    }

    /** Version of the config in use, null when none is set. */
    public String getVersionId() {
        return getString("com_VersionId", null);
    }

    public void refresh() {
        RemoteConfigManager.refresh();
    }

    /** The value's text, or null when the key has no value. */
    private String getValue(String key) {
        k_2 config = RemoteConfigManager.firebaseRemoteConfig;
        if (config == null) {
            return null;
        }
        p_2 value = config.h.f(key);
        return value.b == 0 ? null : value.a;
    }
}
