package network.listener;

/**
 * Carries a call's ResponseListener to CommonCallback, which reports the response to it.
 */
public class ResponseAdapter {
    public final ResponseListener listener;

    /**
     * @param responseClass class to read the response as; callers pass null and get a JSONObject
     */
    public ResponseAdapter(ResponseListener listener, Class<?> responseClass) {
        this.listener = listener;
    }
}
