package app.config;

import org.json.JSONArray;
import org.json.JSONObject;

/** A JSON object read from the remote config: data is the object, reader reads its fields. */
public class ConfigObject {
    public final JSONObject data;
    public final Reader reader;

    public ConfigObject(JSONObject data, Reader reader) {
        this.data = data;
        this.reader = reader;
    }

    @Override
    public String toString() {
        return data.toString();
    }

    /** Reads fields of a JSON object. */
    public static class Reader {
        public final Converter converter = new Converter();

        /** The field as text, or the default when it is missing or null. */
        public String getString(JSONObject data, String name, String defaultValue) {
            Object value = getValue(data, name);
            return value == null ? defaultValue : value.toString();
        }

        /** The field, or null when it is missing or null. */
        public Object getValue(JSONObject data, String name) {
            Object value = data.opt(name);
            return value == JSONObject.NULL ? null : value;
        }
    }

    /** Reads text as typed values; text that does not read as the type gives the default. */
    public static class Converter {

        /** "true" or "false", in any case. */
        public boolean toBoolean(String value, boolean defaultValue) {
            if ("true".equalsIgnoreCase(value)) {
                return true;
            }
            if ("false".equalsIgnoreCase(value)) {
                return false;
            }
            return defaultValue;
        }

        public long toLong(String value, long defaultValue) {
            if (value == null) {
                return defaultValue;
            }
            try {
                return Long.parseLong(value.trim());
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }

        public String[] toStringArray(JSONArray array, String[] defaultValue) {
            if (array == null) {
                return defaultValue;
            }
            String[] values = new String[array.length()];
            for (int i = 0; i < values.length; i++) {
                values[i] = array.optString(i);
            }
            return values;
        }
    }
}
