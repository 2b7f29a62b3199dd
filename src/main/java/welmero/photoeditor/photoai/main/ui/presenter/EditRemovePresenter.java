package welmero.photoeditor.photoai.main.ui.presenter;

import lib.common.core.ui.mvp.presenter.Presenter;

import ai.request.AiImageEditor;
import app.model.image.ImageItem;
import app.filter.model.NamedBitmap;
import app.developer.view.PushStatusView;

/**
 * Sends ImageItem requests to the shared editor. Results and error messages go to a PushStatusView
 * while one is attached.
 */
public class EditRemovePresenter extends EditBasePresenter<PushStatusView> implements Presenter {

    @Override
    public void onSuccess(NamedBitmap result) {
        PushStatusView view = (PushStatusView) this.view;
        if (view == null) {
            return;
        }
        view.showPushInfo(result);
    }

    @Override
    public void onError(int errorCode, String msg) {
        PushStatusView view = (PushStatusView) this.view;
        if (view == null) {
            return;
        }
        view.showPushStatus(errorCode, msg);
    }

    /**
     * The item goes to the editor unchanged, with no upload step.
     */
    public void sendRequest(ImageItem item) {
        AiImageEditor.getInstance().dispatch(item, listener);
    }
}
