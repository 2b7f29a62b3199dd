/*
 * Singleton client that first fetches temporary upload credentials and then uploads local files
 * with them. fetchOssInfo posts to the STS URL, turns the response's data object into a MediaInfo
 * and stores it in the volatile ossInfo field. uploadFile queues an UploadTask, which reads that
 * field when it runs. fetchOssInfo must have succeeded before a task runs, or the task reports
 * error 17.
 */
package app.upload;

import network.listener.ResponseListener;
import d.p.d.a.request.RequestParams;
import ai.request.AiApiClient;
import ai.request.PhotoUtils;
import app.model.MediaInfo;
import app.common.Logger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class OssManager extends AiApiClient {

    public static final Logger logger = new Logger("OssRequestCenter");
    public static volatile OssManager instance;
    /**
     * One worker thread, and each task blocks until its upload finishes, so uploads run one at a
     * time in submission order.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public volatile MediaInfo ossInfo;

    public static OssManager getInstance() {
        if (OssManager.instance == null) {
            synchronized (OssManager.class) {
                if (OssManager.instance == null) {
                    OssManager.instance = new OssManager();
                }
            }
        }
        return OssManager.instance;
    }

    public void fetchOssInfo(final OssInfoListener listener) {
        postJson(PhotoUtils.buildStsUrl(), new RequestParams(), new ResponseListener() {
            @Override
            public void onSuccess(Object obj) {
                MediaInfo info = null;
                if (obj instanceof JSONObject) {
                    JSONObject data = ((JSONObject) obj).optJSONObject("data");
                    if (data != null) {
                        String bucket = data.optString("bucket_name");
                        String region = data.optString("bucket_region");
                        String endPoint = data.optString("end_point");
                        String dataFolder = data.optString("data_folder");
                        JSONObject token = data.optJSONObject("sts_token");
                        if (token != null) {
                            info = new MediaInfo(bucket, region, endPoint, dataFolder, token.optString("access_key_id"), token.optString("access_key_secret"), token.optString("security_token"), token.optLong("expiration"));
                        }
                    }
                }
                // info stays null when the response has no data object or no sts_token, yet it
                // still replaces any earlier value and the listener still hears success, so a
                // following upload gets error 17.
                OssManager.this.ossInfo = info;
                if (listener != null) {
                    listener.onSuccess();
                }
            }

            @Override
            public void onFailure(Object obj) {
                if (listener != null) {
                    listener.onFailure(obj);
                }
            }
        }, null);
    }

    /**
     * Returns at once; the result arrives later through callback from a background thread, not the
     * caller's.
     */
    public void uploadFile(String filePath, UploadCallback callback) {
        UploadTask task = new UploadTask(this, filePath, callback);
        if (this.executor != null) {
            logger.debug("==> mExecutorService submit task");
            this.executor.submit(task);
            return;
        }
        logger.debug("==> mExecutorService is null");
    }
}
