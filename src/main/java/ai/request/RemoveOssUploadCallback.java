/*
 * Links the upload step to the remove submit. The fields are fixed at construction, and the image
 * item is changed in place, so any other holder of it sees the new url after a successful upload.
 */
package ai.request;

import android.text.TextUtils;

import app.upload.UploadCallback;
import ai.app.lib.data.model.callback.AiResultCallback;
import app.model.image.ImageItem;
import common.base.network.http.error.AiApiError;

/**
 * Upload result handler: puts the oss address into item.url and submits through submitRemove;
 * errors reach the listener only when it is set.
 */
public class RemoveOssUploadCallback implements UploadCallback {
    public final AiApiClient client;
    public final ImageItem item;
    public final AiResultCallback listener;

    public RemoveOssUploadCallback(AiApiClient client,
                                   ImageItem item,
                                   AiResultCallback listener) {
        this.client = client;
        this.item = item;
        this.listener = listener;
    }

    @Override
    public void onError(AiApiError error) {
        // With a null listener, an upload error is dropped and no one is told.
        if (listener != null) {
            listener.onError(error);
        }
    }

    @Override
    public void onSuccess(String objectKey) {
        String key = AiApiClient.buildOssUrl(client, objectKey);
        // A null or empty object key gives no address, so nothing is submitted and the listener
        // hears nothing.
        if (!TextUtils.isEmpty(key)) {
            // Set before submitting, so submitRemove sends the uploaded address and not the item's
            // earlier url.
            item.url = key;
            client.submitRemove(item, listener);
        }
    }
}
