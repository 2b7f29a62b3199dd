package welmero.photoeditor.photoai.main.ui.presenter;

import android.content.Context;
import android.text.TextUtils;

import app.common.Logger;

import ai.request.AiImageEditor;
import app.photo.ai.business.request.EnhanceOssInfoTask;
import app.photo.ai.business.request.EnhanceUploadCallback;
import app.photo.ai.business.request.ExecuteOssInfoTask;
import app.photo.ai.business.request.ExecuteUploadCallback;
import app.photo.ai.business.request.HandleOssInfoTask;
import app.photo.ai.business.request.HandleUploadCallback;
import app.photo.ai.business.request.ProcessOssInfoTask;
import app.upload.OssManager;
import app.photo.ai.feature.data.request.edit.EditRequest;
import app.photo.ai.feature.data.request.edit.FeatureRequest;
import app.photo.ai.feature.data.request.enhance.EnhanceParams;
import app.photo.ai.feature.data.request.enhance.EnhanceRequest;
import app.model.image.ImageItem;
import app.filter.model.NamedBitmap;
import app.photo.ai.feature.ui.contract.EditImageContract;
import app.developer.view.PushInfoView;
import lib.common.core.util.PathUtils;

/**
 * Sends edit and enhance requests to the shared AiImageEditor. Every path reports back through the
 * inherited listener.
 */
public class EditImagePresenter extends EditBasePresenter<PushInfoView> implements EditImageContract {
    public final static Logger logger = new Logger("EditImagePresenter");

    @Override
    public void onSuccess(NamedBitmap result) {
        logger.info("===> processOnSuccess");
        // Casts the raw inherited view. Null means no view is attached, and the result is
        // discarded.
        PushInfoView view = (PushInfoView) this.view;
        if (view == null) {
            return;
        }
        view.showPushInfo(result);
    }

    @Override
    public void onError(int errorCode, String msg) {
        PushInfoView view = (PushInfoView) this.view;
        if (view == null) {
            return;
        }
        view.showPushStatus(errorCode, msg);
    }

    @Override
    public void showAdsLoader(Context context, EditRequest parameters) {
        AiImageEditor editor = AiImageEditor.getInstance();
        // Type 1 goes straight to process. For other types, a FeatureRequest that fails isValid is
        // also passed to process, and the request still goes on to the storage-info fetch.
        if (parameters.type == 1) {
            editor.process(parameters, listener);
        } else {
            if (parameters instanceof FeatureRequest) {
                if (!((FeatureRequest) parameters).isValid()) {
                    editor.process(parameters, listener);
                }
            }
            // This path always fetches storage info first and does not check whether the editor
            // config has expired.
            OssManager.getInstance().fetchOssInfo(new ProcessOssInfoTask(editor, parameters, listener));
        }
    }

    @Override
    public void showRewardAds(Context context, EditRequest parameters) {
        AiImageEditor editor = AiImageEditor.getInstance();
        if (parameters.type == 1) {
            editor.handle(parameters, listener);
        } else {
            if (parameters instanceof FeatureRequest) {
                if (!((FeatureRequest) parameters).isValid()) {
                    editor.handle(parameters, listener);
                }
            }
            // An expired config needs fresh storage info before the upload. Otherwise the file at
            // parameters.path is uploaded at once, and the callback runs handle afterwards.
            if (editor.isConfigExpired()) {
                OssManager.getInstance().fetchOssInfo(new HandleOssInfoTask(editor, parameters, listener));
            } else {
                OssManager.getInstance().uploadFile(parameters.path, new HandleUploadCallback(editor, parameters, listener));
            }
        }
    }

    @Override
    public void showNativeAds(Context context, EditRequest parameters) {
        AiImageEditor editor = AiImageEditor.getInstance();
        if (parameters.type == 1) {
            // Same flow as showRewardAds, but it ends in execute.
            editor.execute(parameters, listener);
        } else {
            if (parameters instanceof FeatureRequest) {
                FeatureRequest featureRequest = (FeatureRequest) parameters;
                if (!featureRequest.isValid()) {
                    editor.execute(parameters, listener);
                }
            }
            if (editor.isConfigExpired()) {
                OssManager.getInstance().fetchOssInfo(new ExecuteOssInfoTask(editor, parameters, listener));
            } else {
                ExecuteUploadCallback uploadCallback = new ExecuteUploadCallback(editor, parameters, listener);
                OssManager.getInstance().uploadFile(parameters.path, uploadCallback);
            }
        }
    }

    @Override
    public void showBannerAds(Context context, EnhanceRequest parameters) {
        AiImageEditor editor = AiImageEditor.getInstance();
        if (parameters.type == 1) {
            editor.submitEnhance(parameters, listener);
        } else {
            // Only EnhanceParams instances are checked here. The path must be non-empty and pass
            // PathUtils.isValidPath before submitEnhance runs. Other EnhanceRequest types go
            // straight to the upload step.
            if (parameters instanceof EnhanceParams) {
                EnhanceRequest enhanceParams = (EnhanceParams) parameters;
                boolean valid = false;
                if (!TextUtils.isEmpty(enhanceParams.path)) {
                    if (PathUtils.isValidPath(enhanceParams.path)) {
                        valid = true;
                    }
                }
                if (valid) {
                    editor.submitEnhance(parameters, listener);
                }
            }
            if (editor.isConfigExpired()) {
                OssManager.getInstance().fetchOssInfo(new EnhanceOssInfoTask(editor, parameters, listener));
            } else {
                OssManager.getInstance().uploadFile(parameters.path, new EnhanceUploadCallback(editor, parameters, listener));
            }
        }
    }

    @Override
    public void showAppOpenAds(Context context, ImageItem parameters) {
        // Image items are dispatched with no type check and no upload.
        AiImageEditor.getInstance().dispatch(parameters, listener);
    }
}
