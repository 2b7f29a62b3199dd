package d.j.d.a0.s;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;

/** Stand-in for Firebase's remote-config container under its obfuscated name: a copy of the values. */
public class k_2 {
    /** Fetch time given to defaults. */
    public static final Date a = new Date(0L);

    public final JSONObject configs;
    public final Date fetchTime;

    public k_2(JSONObject configs, Date fetchTime, JSONArray experiments, JSONObject personalization)
            throws JSONException {
        this.configs = new JSONObject(configs.toString());
        this.fetchTime = fetchTime;
    }
}
