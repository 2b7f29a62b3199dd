package network.listener;

/**
 * Outcome of an AI API call: onSuccess gets the body as a JSONObject, onFailure an AiApiError.
 */
public interface ResponseListener {
    void onSuccess(Object result);

    void onFailure(Object error);
}
