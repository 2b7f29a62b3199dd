/*
 * Handles the reply to ApiSession's upload-credential request and delivers the outcome to the
 * avatar presenter. On success the data and sts_token objects are unpacked into a MediaInfo, which
 * goes to the presenter's view. Errors go to the presenter's onError.
 */
package ai.request;

import org.json.JSONObject;

import app.model.MediaInfo;
import common.base.network.http.error.AiApiError;
import network.listener.ResponseListener;
import welmero.photoeditor.photoai.main.ui.avatar.persenter.EditAiAvatarPresenter;
import upload.contract.ResultView;

/**
 * `StsTokenCallback`是一个实现了`ResponseListener`接口的类，用于处理获取 STS 令牌请求的结果。
 * 返回的数据为空时，通过回调报告数据错误（-5）。
 * 返回的数据是`JSONObject`时，解析`data`中的存储桶名称、存储桶区域、端点、数据文件夹和`sts_token`，
 * 构建成一个`MediaInfo`对象，交给页面的`ResultView`。
 */
public class StsTokenCallback implements ResponseListener {
    /**
     * Only the callback is stored; the session argument is not kept.
     */
    public StsTokenCallback(ApiSession apiSession, ApiSession.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object result) {
        if (result == null) {
            if (callback != null) {
                AiApiError error = new AiApiError(-5, "data error");
                ((EditAiAvatarPresenter.SessionCallback) callback).onError(error);
            }
            return;
        }
        if (result instanceof JSONObject) {
            JSONObject jsonObject = ((JSONObject) result).optJSONObject("data");
            // A reply without a data object, or further down without sts_token, ends here with no
            // callback at all, so the caller gets neither a token nor an error.
            if (jsonObject == null) {
                return;
            }
            // optString and optLong return defaults for missing keys, so absent fields become
            // empty strings and a missing expiration becomes 0 instead of failing.
            String bucketName = jsonObject.optString("bucket_name");
            String bucketRegion = jsonObject.optString("bucket_region");
            String endpoint = jsonObject.optString("end_point");
            String dataFolder = jsonObject.optString("data_folder");
            JSONObject stsTokenJson = jsonObject.optJSONObject("sts_token");
            if (stsTokenJson == null) {
                return;
            }
            String accessKeyId = stsTokenJson.optString("access_key_id");
            String accessKeySecret = stsTokenJson.optString("access_key_secret");
            String securityToken = stsTokenJson.optString("security_token");
            long expiration = stsTokenJson.optLong("expiration");
            MediaInfo mediaInfo = new MediaInfo(bucketName, bucketRegion, endpoint, dataFolder, accessKeyId, accessKeySecret, securityToken, expiration);
            if (callback != null) {
                // callback must be an EditAiAvatarPresenter.SessionCallback, and the token is
                // delivered only if its presenter still has a view.
                ResultView view = ((EditAiAvatarPresenter.SessionCallback) callback).presenter.view;
                if (view != null) {
                    view.onStsTokenReceived(mediaInfo);
                }
            }
        }

    }

    @Override
    public void onFailure(Object result) {
        // The casts assume the failure object is an AiApiError and the callback an
        // EditAiAvatarPresenter.SessionCallback.
        if (callback != null) {
            ((EditAiAvatarPresenter.SessionCallback) callback).onError((AiApiError) result);
        }
    }


    /**
     * Typed as the empty ApiSession.Callback, but every use in this class casts it to
     * EditAiAvatarPresenter.SessionCallback.
     */
    public final ApiSession.Callback callback;
}
