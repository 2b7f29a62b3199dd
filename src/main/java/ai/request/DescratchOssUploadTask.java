package ai.request;

import android.text.TextUtils;

import app.upload.OssManager;
import app.upload.UploadCallback;
import app.upload.OssInfoListener;
import ai.app.lib.data.model.callback.AiResultCallback;
import ai.app.lib.data.model.item.picture.ModelEditRequest;
import common.base.network.http.error.AiApiError;

/**
 * Once fetchOssInfo reports success, uploads the file at item.url, then submits the item
 * through submitDescratch with its url swapped for the oss address.
 */
public class DescratchOssUploadTask implements OssInfoListener {

    public final AiApiClient client;
    public final ModelEditRequest item;
    public final AiResultCallback listener;

    public DescratchOssUploadTask(AiApiClient client, ModelEditRequest item, AiResultCallback listener) {
        this.client = client;
        this.item = item;
        this.listener = listener;
    }

    @Override
    public void onSuccess() {
        // item.url must still be the local path here; it is overwritten only after the upload
        // returns a key.
        OssManager.getInstance().uploadFile(item.url, new UploadCallback() {
            @Override
            public void onError(AiApiError error) {
                if (listener != null) {
                    listener.onError(error);
                }
            }

            @Override
            public void onSuccess(String objectKey) {
                String key = AiApiClient.buildOssUrl(client, objectKey);
                // An empty key ends the flow: nothing is submitted and the listener is not called.
                if (!TextUtils.isEmpty(key)) {
                    item.url = key;
                    client.submitDescratch(item, listener);
                }
            }
        });
    }

    @Override
    public void onFailure(Object o) {
        // The address request failed: the caller is told, as for a failed upload.
        if (listener != null) {
            listener.onError((AiApiError) o);
        }
    }
}
