package app.upload;

import api.error.AiApiError;

public interface UploadCallback {
    void onError(AiApiError error);

    void onSuccess(String url);
}
