/*
 * Routes each edit feature to the shared AiImageEditor, and results and errors reach the attached
 * EditResultView through the inherited listener. Requests of type 1 are submitted directly. For
 * other types the request normally goes through OssManager: it either fetches storage info first
 * when the editor config has expired, or it uploads the file at parameters.url straight away. The
 * upload helper keeps the editor, the request and the listener for the later submit. submitRemove
 * is the exception, because it always dispatches with no type check.
 */
package welmero.photoeditor.photoai.main.ui.presenter;

import android.content.Context;
import android.text.TextUtils;

import app.common.Logger;

import ai.request.AiImageEditor;
import ai.request.EnhanceOssUploadCallback;
import ai.request.BeautyOssUploadCallback;
import ai.request.ColorizeOssUploadCallback;
import ai.request.EnhanceOssUploadTask;
import ai.request.BeautyOssUploadTask;
import ai.request.ColorizeOssUploadTask;
import ai.request.DescratchOssUploadTask;
import app.upload.OssManager;
import ai.app.lib.data.model.item.picture.ModelEditRequest;
import app.photo.ai.feature.data.request.edit.SavedImageModelEditRequest;
import app.photo.editor.main.business.event.enhance.SavedImageBeautyRequest;
import ai.app.lib.data.model.item.media.BeautyRequest;
import app.model.image.ImageItem;
import app.filter.model.NamedBitmap;
import app.developer.view.EditRequestPresenter;
import app.developer.view.EditResultView;
import app.foregroundservice.StringUtils;

public class EditImagePresenter extends EditBasePresenter<EditResultView> implements EditRequestPresenter {
    /**
     * Static, so one logger serves every instance; only onSuccess writes to it.
     */
    public final static Logger logger = new Logger("EditImagePresenter");

    @Override
    public void onSuccess(NamedBitmap result) {
        logger.info("===> processOnSuccess");
        // The cast is needed because EditBasePresenter extends BasePresenter without a type
        // argument. Both callbacks return quietly when no view is attached.
        EditResultView view = (EditResultView) this.view;
        if (view == null) {
            return;
        }
        // result is never null here, because listener filters out null before calling onSuccess.
        view.showResult(result);
    }

    @Override
    public void onError(int errorCode, String msg) {
        EditResultView view = (EditResultView) this.view;
        if (view == null) {
            return;
        }
        // errorCode is the raw backend code, and msg is the text already chosen from it by
        // listener.
        view.showError(errorCode, msg);
    }

    @Override
    public void submitDescratch(Context context, ModelEditRequest parameters) {
        AiImageEditor editor = AiImageEditor.getInstance();
        // Type 1 goes straight to editor.submitDescratch. For other types, a
        // SavedImageModelEditRequest that fails isValid is passed to editor.submitDescratch
        // instead, and skips the storage-info fetch.
        if (parameters.type == 1) {
            editor.submitDescratch(parameters, listener);
        } else {
            if (parameters instanceof SavedImageModelEditRequest) {
                if (!((SavedImageModelEditRequest) parameters).isValid()) {
                    editor.submitDescratch(parameters, listener);
                    return;
                }
            }
            // Unlike colorize, enhance and beauty, descratch always fetches storage info and never
            // consults isConfigExpired.
            OssManager.getInstance().fetchOssInfo(new DescratchOssUploadTask(editor, parameters, listener));
        }
    }

    @Override
    public void submitColorize(Context context, ModelEditRequest parameters) {
        AiImageEditor editor = AiImageEditor.getInstance();
        if (parameters.type == 1) {
            editor.submitColorize(parameters, listener);
        } else {
            // This uses the same invalid-saved-image shortcut as submitDescratch: the editor gets
            // the request directly and no upload starts.
            if (parameters instanceof SavedImageModelEditRequest) {
                if (!((SavedImageModelEditRequest) parameters).isValid()) {
                    editor.submitColorize(parameters, listener);
                    return;
                }
            }
            // An expired config needs fresh storage info before the upload. Otherwise the file at
            // parameters.url is uploaded at once, and the callback runs editor.submitColorize afterwards.
            if (editor.isConfigExpired()) {
                OssManager.getInstance().fetchOssInfo(new ColorizeOssUploadTask(editor, parameters, listener));
            } else {
                OssManager.getInstance().uploadFile(parameters.url, new ColorizeOssUploadCallback(editor, parameters, listener));
            }
        }
    }

    @Override
    public void submitEnhance(Context context, ModelEditRequest parameters) {
        AiImageEditor editor = AiImageEditor.getInstance();
        if (parameters.type == 1) {
            // Same flow as submitColorize, but it ends in editor.submitEnhance.
            editor.submitEnhance(parameters, listener);
        } else {
            if (parameters instanceof SavedImageModelEditRequest) {
                // The cast only serves the isValid check; the request itself is passed on
                // unchanged.
                SavedImageModelEditRequest savedImageRequest = (SavedImageModelEditRequest) parameters;
                if (!savedImageRequest.isValid()) {
                    editor.submitEnhance(parameters, listener);
                    return;
                }
            }
            if (editor.isConfigExpired()) {
                OssManager.getInstance().fetchOssInfo(new EnhanceOssUploadTask(editor, parameters, listener));
            } else {
                EnhanceOssUploadCallback uploadCallback = new EnhanceOssUploadCallback(editor, parameters, listener);
                OssManager.getInstance().uploadFile(parameters.url, uploadCallback);
            }
        }
    }

    @Override
    public void submitBeauty(Context context, BeautyRequest parameters) {
        AiImageEditor editor = AiImageEditor.getInstance();
        if (parameters.type == 1) {
            editor.submitBeauty(parameters, listener);
        } else {
            // Only SavedImageBeautyRequest instances are checked here. The path must be non-empty
            // and pass StringUtils.matchesPattern before editor.submitBeauty runs. Other
            // BeautyRequest types go straight to the upload step.
            if (parameters instanceof SavedImageBeautyRequest) {
                // valid stays false for a null or empty url, so matchesPattern is only ever called
                // with non-empty text.
                boolean valid = false;
                if (!TextUtils.isEmpty(parameters.url)) {
                    if (StringUtils.matchesPattern(parameters.url)) {
                        valid = true;
                    }
                }
                if (valid) {
                    editor.submitBeauty(parameters, listener);
                }
            }
            if (editor.isConfigExpired()) {
                OssManager.getInstance().fetchOssInfo(new BeautyOssUploadTask(editor, parameters, listener));
            } else {
                OssManager.getInstance().uploadFile(parameters.url, new BeautyOssUploadCallback(editor, parameters, listener));
            }
        }
    }

    @Override
    public void submitRemove(Context context, ImageItem parameters) {
        // Remove requests have no type check and no upload step; the ImageItem goes to dispatch as
        // it is, with the same listener.
        AiImageEditor.getInstance().dispatch(parameters, listener);
    }
}
