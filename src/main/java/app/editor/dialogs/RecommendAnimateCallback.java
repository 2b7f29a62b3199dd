package app.editor.dialogs;

import android.content.Intent;

import app.analytics.EasyTracker;
import app.model.AnimateTemplate;
import app.ui.adapter.ResultAnimateAdapter;
import welmero.photoeditor.photoai.main.ui.activity.EditAnimateActivity;
import welmero.photoeditor.photoai.main.ui.activity.MainActivity;

/**
 * Applies a template picked from the save-result dialog's recommendations to the editing activity
 * behind it, then reopens the main screen on that template.
 */
public final class RecommendAnimateCallback implements ResultAnimateAdapter.OnItemClickListener{
    public final AnimateSaveResultFragment dialog;

    public RecommendAnimateCallback(AnimateSaveResultFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AnimateTemplate animateInfo) {
        // With no listener there is no activity to apply the template to, so the tap does nothing.
        if (dialog.listener != null) {
            dialog.dismissAllowingStateLoss();
            // This cast assumes the listener is always an EditAnimateActivity.SaveResultListener;
            // any other type throws ClassCastException.
            EditAnimateActivity.SaveResultListener resultListener = (EditAnimateActivity.SaveResultListener) dialog.listener;
            EasyTracker.getInstance().trackEvent("CLK_SaveUseRecommendAnimate", EasyTracker.CommonParams.wrap(animateInfo.templateName));
            EditAnimateActivity activity = resultListener.activity;
            activity.animationInfo = animateInfo;
            activity.updateActionButton();
            // Reopen the main screen on the index of the chosen template
            for (int i = 0; i < activity.animationInfoList.size(); i++) {
                // Matching is by identity, so only the same instance held in animationInfoList counts; an
                // equal copy matches nothing and no screen opens.
                if (activity.animationInfoList.get(i) == animateInfo) {
                    Intent intent = new Intent(activity, MainActivity.class);
                    intent.putExtra("ANIMATION_TEMPLATE_INDEX", i);
                    activity.startActivity(intent);
                    // Returns on the first match so only one MainActivity is started.
                    return;
                }
            }
        }
    }
}
