package app.edit.callback;

import app.edit.listener.CropCallback;
import app.model.image.ImageItem;
import welmero.photoeditor.photoai.main.ui.activity.EditPhotoActivity;

public final class CropResultCallback implements CropCallback {
    public final EditPhotoActivity activity;
    public final String imagePath;

    public CropResultCallback(EditPhotoActivity activity, String imagePath) {
        this.activity = activity;
        this.imagePath = imagePath;
    }

    @Override
    public final void onCrop(String result) {
        EditPhotoActivity act = activity;
        String picPath = imagePath;
        // The cropped output is wrapped with the original path as the second path and type 2, then
        // handed to the presenter.
        ImageItem imageItem = new ImageItem("default", "crop", result, picPath, 2);
        act.requestStartTime = System.currentTimeMillis();
        act.getPresenter().submitRemove(act.context, imageItem);
    }
}
