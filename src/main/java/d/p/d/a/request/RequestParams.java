package d.p.d.a.request;

import java.util.LinkedHashMap;

/**
 * Parameters of an AI API request, in the order they were put.
 */
public class RequestParams {
    public final LinkedHashMap<String, String> params = new LinkedHashMap<>();

    public void put(String key, String value) {
        params.put(key, value);
    }
}
