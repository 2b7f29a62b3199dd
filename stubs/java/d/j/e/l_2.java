package d.j.e;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Replacement for the JSON library's builder (obfuscated name): a() builds a converter whose
 * i(Object) writes the object's own fields as a JSON object (enums by name; static and transient
 * fields left out); with i set, fields that are null are written too.
 */
public class l_2 {
    public boolean i;

    public Json a() {
        return new Json(i);
    }

    /** The built converter. */
    public static class Json {
        public final boolean serializeNulls;

        public Json(boolean serializeNulls) {
            this.serializeNulls = serializeNulls;
        }

        public String i(Object src) {
            JSONObject json = new JSONObject();
            try {
                for (Class<?> type = src.getClass(); type != Object.class; type = type.getSuperclass()) {
                    for (Field field : type.getDeclaredFields()) {
                        int modifiers = field.getModifiers();
                        if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers)) {
                            continue;
                        }
                        field.setAccessible(true);
                        Object value = field.get(src);
                        if (value != null) {
                            json.put(field.getName(), value instanceof Enum ? ((Enum<?>) value).name() : value);
                        } else if (serializeNulls) {
                            json.put(field.getName(), JSONObject.NULL);
                        }
                    }
                }
            } catch (IllegalAccessException | JSONException e) {
                throw new IllegalStateException(e);
            }
            return json.toString();
        }
    }
}
