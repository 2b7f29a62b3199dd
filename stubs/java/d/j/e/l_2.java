package d.j.e;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Replacement for the JSON library's builder (obfuscated name), handing on to Gson: i asks for
 * null fields to be written, a() builds, and the built object's i(Object) gives the JSON text.
 */
public class l_2 {
    public boolean i;

    public Json a() {
        GsonBuilder builder = new GsonBuilder();
        if (i) {
            builder.serializeNulls();
        }
        return new Json(builder.create());
    }

    /** The built JSON converter. */
    public static class Json {
        public final Gson gson;

        public Json(Gson gson) {
            this.gson = gson;
        }

        public String i(Object src) {
            return gson.toJson(src);
        }
    }
}
