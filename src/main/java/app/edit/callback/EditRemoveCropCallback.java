package app.edit.callback;

import android.content.Context;

import app.model.image.ImageItem;
import app.edit.listener.CropCallback;

import welmero.photoeditor.photoai.main.ui.activity.EditRemoveActivity.RemoveCallbackHandler;
import welmero.photoeditor.photoai.main.ui.presenter.EditRemovePresenter;

public final class EditRemoveCropCallback implements CropCallback {
    public final RemoveCallbackHandler owner;
    public final String originalPath;

    @Override
    public final void onCrop(String path) {
        RemoveCallbackHandler removeCallbackHandler = this.owner;
        // Wraps the cropped path and the original path as a new ImageItem request.
        ImageItem imageItem = new ImageItem("default", "crop", path, this.originalPath, 2);
        // getPresenter must return an EditRemovePresenter, otherwise the cast throws.
        EditRemovePresenter presenter = (EditRemovePresenter) removeCallbackHandler.activity.getPresenter();
        Context context = removeCallbackHandler.activity.context;
        presenter.sendRequest(imageItem);
    }

    public EditRemoveCropCallback(RemoveCallbackHandler removeCallbackHandler, String originalPath) {
        this.owner = removeCallbackHandler;
        this.originalPath = originalPath;
    }
}
