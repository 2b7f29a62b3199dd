/*
 * Click listener for the tip screen's confirm button. It logs "CLK_GotIt" with the feature type,
 * then opens the image picker for the demo type of the current function. A PicSelectCallback
 * carries the activity and its animation template. The tip activity is then finished.
 */
package app.edit.callback;

import android.view.View;

import ai.request.PhotoUtils;
import app.model.AnimateTemplate;
import app.util.ArgBuilder;
import app.analytics.EasyTracker;
import welmero.photoeditor.photoai.main.ui.activity.StartTipActivity;

public final class StartTipClickListener implements View.OnClickListener {

    public final StartTipActivity activity;
    public final String featureType;

    public StartTipClickListener(StartTipActivity startTipActivity, String featureType) {
        this.activity = startTipActivity;
        this.featureType = featureType;
    }

    @Override
    public final void onClick(View view) {
        StartTipActivity activity = this.activity;
        String featureType = this.featureType;
        ArgBuilder.trackEventWithParam("feature_type", featureType, EasyTracker.getInstance(), "CLK_GotIt");
        // The template is read from the activity before finish(), so the picker callback receives
        // it.
        AnimateTemplate animateTemplate = activity.animation;
        // The demo type comes from the activity's funContent, so that field must be set when the
        // button is clicked.
        PhotoUtils.pickImage(activity, activity.funContent.type.getDemoType(), new PicSelectCallback(activity, animateTemplate));
        activity.finish();
    }
}
