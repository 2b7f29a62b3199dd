/*
 * Receives the outcome of one upload: either an error or the uploaded file's URL string.
 */
package app.upload;

import common.base.network.http.error.AiApiError;

public interface UploadCallback {
    void onError(AiApiError error);

    void onSuccess(String url);
}
