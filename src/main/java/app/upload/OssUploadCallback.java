/*
 * Turns the OSS SDK's completion into an UploadCallback call, then removes the local file when it
 * lies in the temporary directory. UploadTask builds one per upload with the object key it chose,
 * so success can report a string formatted from the bucket name and that key. Both outcomes notify
 * the callback first and delete the file after.
 */
package app.upload;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.OSSResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import common.base.network.http.error.AiApiError;
import ai.request.PhotoUtils;
import app.common.Logger;
import app.model.MediaInfo;
import d.j.b.f.e.k.y;

import java.io.File;

/*
   Reports the result of an OSS upload and deletes the uploaded file
   when it lies in the app's temporary directory.
 */
public class OssUploadCallback implements OSSCompletedCallback {
    public final UploadCallback callback;
    public final MediaInfo ossInfo;
    public final String objectKey;
    public final File file;

    public OssUploadCallback(OssManager manager, MediaInfo ossInfo, String objectKey, UploadCallback uploadCallback, File file) {
        this.ossInfo = ossInfo;
        this.objectKey = objectKey;
        this.callback = uploadCallback;
        this.file = file;
    }

    @Override
    public void onFailure(OSSRequest ossRequest, ClientException clientException, ServiceException serviceException) {
        PutObjectRequest request = (PutObjectRequest) ossRequest;
        // A client-side failure, such as no network, comes without a service exception.
        AiApiError error = serviceException != null
                ? new AiApiError(serviceException.getStatusCode(), serviceException.getRawMessage())
                : new AiApiError(-1, clientException.getMessage());
        OssManager.logger.debug("onFailure: " + error.message);
        if (this.callback != null) {
            this.callback.onError(error);
        }
        String tempPath = PhotoUtils.getTempDir(y.d_4).getAbsolutePath();
        // Deletes only files whose absolute path starts with the temp directory's path, so a
        // source file elsewhere, such as one under shared storage, is kept after either outcome.
        if (this.file.exists() && this.file.getAbsolutePath().startsWith(tempPath)) {
            Logger logger = OssManager.logger;
            logger.debug("==> delete file path:" + this.file.getAbsolutePath());
            this.file.delete();
        }
    }

    @Override
    public void onSuccess(OSSRequest ossRequest, OSSResult ossResult) {
        PutObjectRequest request = (PutObjectRequest) ossRequest;
        PutObjectResult result = (PutObjectResult) ossResult;
        // The key is the one UploadTask passed in, built from the data folder and a random file
        // name, so each success reports a distinct key.
        String imageUrl = String.format("", this.ossInfo.bucketName, this.objectKey);
        OssManager.logger.debug("onSuccess: " + imageUrl);
        if (this.callback != null) {
            this.callback.onSuccess(imageUrl);
        }
        String tempPath = PhotoUtils.getTempDir(y.d_4).getAbsolutePath();
        // Same temp-directory check as onFailure, run after the callback so the listener sees the
        // result before the file is removed.
        if (this.file.exists() && this.file.getAbsolutePath().startsWith(tempPath)) {
            Logger logger = OssManager.logger;
            logger.debug("==> delete file path:" + this.file.getAbsolutePath());
            this.file.delete();
        }
    }
}
