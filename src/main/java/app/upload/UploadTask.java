/*
 * Runnable that performs one upload on OssManager's executor. It snapshots the manager's current
 * credentials, names the object with a random UUID plus the file's extension, and starts an OSS
 * put whose result goes to an OssUploadCallback. It then blocks until that upload finishes, which
 * keeps the single executor thread busy and so serializes uploads.
 */
package app.upload;

import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import common.base.network.http.error.AiApiError;
import app.common.Logger;
import app.model.MediaInfo;
import d.j.b.f.e.k.y;

import java.io.File;
import java.util.UUID;

public final class UploadTask implements Runnable {

    public final OssManager manager;
    public final String filePath;
    public final UploadCallback callback;

    public UploadTask(OssManager manager, String filePath, UploadCallback callback) {
        this.manager = manager;
        this.filePath = filePath;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Read once so a fetchOssInfo finishing mid-run cannot mix old and new credentials within
        // one upload.
        MediaInfo ossInfoLocal = manager.ossInfo;
        String localImageUrl = this.filePath;
        UploadCallback listener = this.callback;
        if (ossInfoLocal != null) {
            File file = new File(localImageUrl.trim());
            // When the path does not name an existing file, nothing is uploaded and neither
            // callback method runs.
            if (file.exists()) {
                // For "/sdcard/pic.jpg" this gives a name like "<uuid>.jpg"; a path without an
                // extension gives "<uuid>." with a trailing dot.
                String fileName = UUID.randomUUID().toString() + "." + getExtension(file.getPath());
                String filePath = String.format("", ossInfoLocal.dataFolder, fileName);
                Logger logger = OssManager.logger;
                logger.debug("localImageUrl: " + localImageUrl);
                logger.debug("filePath: " + filePath);
                PutObjectRequest put = new PutObjectRequest(ossInfoLocal.bucketName, filePath, localImageUrl);
                OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(ossInfoLocal.accessKeyId, ossInfoLocal.accessKeySecret, ossInfoLocal.securityToken);
                // A new client is built per upload from the snapshot's endpoint and STS
                // credentials, so refreshed credentials apply from the next task on.
                OSSClient oss = new OSSClient(y.d_4, ossInfoLocal.endpoint, credentialProvider);
                OSSAsyncTask<PutObjectResult> task = oss.asyncPutObject(put, new OssUploadCallback(manager, ossInfoLocal, filePath, listener, file));
                logger.debug("==> start doing:");
                if (task != null) {
                    logger.debug("==> task is not null ==>start uploading wait finished:");
                    task.waitUntilFinished();
                } else {
                    logger.debug("==> task is null");
                    if (listener != null) {
                        // Code 16 is used when the SDK returns no task; code 17 below is used when
                        // no credentials have been fetched.
                        listener.onError(new AiApiError(16, "create upload task failed"));
                    }
                }
            }
        } else {
            OssManager.logger.debug("==> ossInfo is null");
            if (listener == null) {
                return;
            }
            listener.onError(new AiApiError(17, "get oss info failed"));
        }
    }

    // Text after the last '.', or "" when the path is blank or the dot is not in the file name
    private static String getExtension(String path) {
        if (isBlank(path)) {
            return "";
        }
        int dotIndex = path.lastIndexOf('.');
        int separatorIndex = path.lastIndexOf(File.separator);
        // The dot must come after the last separator: "/a/b.c/photo" gives "", "/a/photo.jpg"
        // gives "jpg", and "/a/photo." gives "".
        if (dotIndex != -1 && separatorIndex < dotIndex) {
            return path.substring(dotIndex + 1);
        }
        return "";
    }

    /**
     * True for null, empty or whitespace-only text.
     */
    private static boolean isBlank(String text) {
        if (text != null) {
            int length = text.length();
            for (int i = 0; i < length; i++) {
                if (!Character.isWhitespace(text.charAt(i))) {
                    return false;
                }
            }
        }
        return true;
    }
}
