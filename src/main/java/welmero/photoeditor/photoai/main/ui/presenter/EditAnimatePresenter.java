/*
 * Submits animate requests to one shared AnimateService and maps the outcome back to the attached
 * view. Requests of type 1 are submitted directly, while other types go through OssManager first.
 * submitRequest stores the caller's Context in the context field, and listener reads that field to
 * build error text, so submitRequest must run before any error can be shown. The single listener
 * instance serves every request from this presenter and does nothing when no view is attached.
 */
package welmero.photoeditor.photoai.main.ui.presenter;

import android.content.Context;

import ai.request.AnimateOssUploadTask;
import ai.request.AnimateService;
import ai.request.AnimateOssUploadCallback;
import app.upload.OssManager;
import ai.app.lib.data.model.callback.AiResultCallback;
import ai.app.lib.data.model.item.photo.AnimateRequest;
import app.filter.model.NamedBitmap;
import app.developer.view.AnimateRequestPresenter;
import app.developer.view.AnimateResultView;
import lib.common.core.ui.mvp.presenter.BasePresenter;
import common.base.network.http.error.AiApiError;

import photo.enhancer.ai.avatar.removal.cutout.retouch.R;

/**
 * Presenter for animate requests. Results and error messages reach the attached view through
 * showResult and showError.
 */
public class EditAnimatePresenter extends BasePresenter<AnimateResultView> implements AnimateRequestPresenter {

    /**
     * Set by each submitRequest call and read by listener.onError to look up string resources; the
     * Context from the most recent call is the one used.
     */
    public Context context;
    public final AiResultCallback listener = new AiResultCallback() {
        @Override
        public void onError(AiApiError error) {
            // view is copied to a local once, so the null check and the showError call use the
            // same reference.
            AnimateResultView v = view;
            if (v == null) return;
            String msg = context.getString(R.string.msg_data_error_failed);
            // Only -1 gives the network message. -5, -6 and every other code end with the
            // data-error text, so a code of -2 also shows msg_data_error_failed.
            switch (error.code) {
                case -6:
                case -5:
                    msg = context.getString(R.string.msg_data_error_failed);
                    break;
                case -1:
                    msg = context.getString(R.string.msg_network_error_failed);
                    break;
                default:
                    msg = context.getString(R.string.msg_data_error_failed);
                    break;
            }
            v.showError(msg);
        }

        @Override
        public void onSuccess(NamedBitmap result) {
            // A null result is dropped before the view is checked, so the view gets no callback at
            // all in that case.
            if (result == null) return;
            AnimateResultView v = view;
            if (v == null) return;
            // Only result.name is passed on to the view.
            v.showResult(result.name);
        }
    };

    @Override
    public void submitRequest(Context context, AnimateRequest parameters) {
        this.context = context;
        // Lazily create the shared animate service
        if (AnimateService.instance == null) {
            // Double-checked locking: the inner check stops two threads that both saw null from
            // each creating a service.
            synchronized (AnimateService.class) {
                if (AnimateService.instance == null) {
                    AnimateService.instance = new AnimateService();
                }
            }
        }
        // The same service instance is used for the direct submit and is handed to both upload
        // helpers, together with the request and the shared callback.
        AnimateService service = AnimateService.instance;
        AiResultCallback callback = listener;
        // Type 1 is submitted with no upload. Other types upload the file at parameters.url, and
        // fetch storage info first when the service config has expired.
        if (parameters.type == 1) {
            service.submitAnimate(parameters, callback);
        } else if (service.isConfigExpired()) {
            OssManager.getInstance().fetchOssInfo(new AnimateOssUploadTask(service, parameters, callback));
        } else {
            OssManager.getInstance().uploadFile(parameters.url, new AnimateOssUploadCallback(service, parameters, callback));
        }
    }
}
