/*
 * Moves the animate screen from scanning to cropping once a rectangle list is ready. It hides the
 * scanning animation, gives the list to the face detection view, re-enables the feature layout,
 * and shows the crop view and its label.
 */
package app.edit.callback;

import android.view.View;

import java.util.List;

import welmero.photoeditor.photoai.main.ui.activity.EditAnimateActivity;

public final class AnimateRectListUpdater implements Runnable {

    public final EditAnimateActivity animateActivity;
    public final List rectList;

    public AnimateRectListUpdater(EditAnimateActivity activity, List list) {
        this.animateActivity = activity;
        this.rectList = list;
    }

    @Override
    public final void run() {
        EditAnimateActivity activity = this.animateActivity;
        List rects = this.rectList;
        activity.scanningAnimationView.setVisibility(View.GONE);
        activity.faceDetectionView.setRectList(rects);
        activity.featureLayout.setEnabled(true);
        activity.cropView.setVisibility(View.VISIBLE);
        activity.findViewById(photo.enhancer.ai.avatar.removal.cutout.retouch.R.id.anim_crop_label).setVisibility(View.VISIBLE);
    }
}
