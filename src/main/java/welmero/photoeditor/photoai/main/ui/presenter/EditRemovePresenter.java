/*
 * Reuses EditBasePresenter's listener, so error codes are turned into messages there and null
 * results never reach onSuccess. This class only checks for an attached view before forwarding.
 */
package welmero.photoeditor.photoai.main.ui.presenter;

import lib.common.core.ui.mvp.presenter.Presenter;

import ai.request.AiImageEditor;
import app.model.image.ImageItem;
import app.filter.model.NamedBitmap;
import app.developer.view.RemoveResultView;

/**
 * Sends ImageItem requests to the shared editor. Results and error messages go to a
 * RemoveResultView while one is attached.
 */
public class EditRemovePresenter extends EditBasePresenter<RemoveResultView> implements Presenter {

    @Override
    public void onSuccess(NamedBitmap result) {
        // The cast is needed because the base presenter's view field is untyped.
        RemoveResultView view = (RemoveResultView) this.view;
        if (view == null) {
            return;
        }
        view.showResult(result);
    }

    @Override
    public void onError(int errorCode, String msg) {
        RemoveResultView view = (RemoveResultView) this.view;
        if (view == null) {
            return;
        }
        view.showError(errorCode, msg);
    }

    public void sendRequest(ImageItem item) {
        // Same call as EditImagePresenter.submitRemove, but without a Context parameter.
        AiImageEditor.getInstance().dispatch(item, listener);
    }
}
