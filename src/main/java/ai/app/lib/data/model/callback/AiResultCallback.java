package ai.app.lib.data.model.callback;

import app.filter.model.NamedBitmap;
import common.base.network.http.error.AiApiError;

/**
 * Result of an AI request: the result URL with its bitmap (animate: the video URL and no bitmap),
 * or the error.
 */
public interface AiResultCallback {
    void onSuccess(NamedBitmap result);

    void onError(AiApiError error);
}
