/*
 * Picker listener for StartTipActivity that sends the chosen image to the editor matching
 * funContent's tool type and then finishes the tip screen. Real and demo picks both log the same
 * done event, with an is_demo flag and whether a rewarded ad is ready, and pass their demo flag on
 * to the editor. Cancelling only logs, and the pro button opens the upgrade screen with
 * select_photo as the source. The AnimateTemplate given at construction is forwarded only to the
 * animate editor.
 */
package app.edit.callback;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.HashMap;

import app.ads.core.AdManager;
import app.analytics.EasyTracker;
import app.model.AnimateTemplate;
import app.model.ToolGuide;
import app.picker.PicSelectListener;
import welmero.photoeditor.photoai.main.ui.activity.EditAnimateActivity;
import welmero.photoeditor.photoai.main.ui.activity.EditEnhanceActivity;
import welmero.photoeditor.photoai.main.ui.activity.EditPhotoActivity;
import welmero.photoeditor.photoai.main.ui.activity.EditRemoveActivity;
import welmero.photoeditor.photoai.main.ui.activity.ProLicenseUpgradeActivity;
import welmero.photoeditor.photoai.main.ui.activity.StartTipActivity;
import welmero.photoeditor.photoai.main.ui.toolbar.EditBarType;

public class PicSelectCallback implements PicSelectListener {
    public final StartTipActivity activity;
    public final AnimateTemplate selectSource;
    public PicSelectCallback(StartTipActivity activity, AnimateTemplate selectSource) {
        this.activity = activity;
        this.selectSource = selectSource;
    }
    @Override
    public void onMediaSelected(LocalMedia media) {
        // Rewarded ad readiness is what gets logged under the reward_ads_loaded key.
        boolean rewardReady = AdManager.getInstance().isRewardedReady();
        EasyTracker.getInstance().trackEvent("ACT_PicSelectDone", new HashMap<String, Object>() {
            {
                put("is_demo", false);
                put("function", activity.funContent.type.name());
                put("reward_ads_loaded", rewardReady);
            }
        });
        int ordinal = activity.funContent.type.ordinal();
        // Routing uses the type's ordinal. 1 or 2 goes to the enhance editor, 4 to
        // EditRemoveActivity, 7 to the animate editor, and every other ordinal, for example 0 or
        // 3, to EditPhotoActivity.
        if (ordinal == 1 || ordinal == 2) {
            EditEnhanceActivity.start(activity, media.getRealPath(), activity.funContent);
            activity.finish();
        } else if (ordinal == 4) {
            EditRemoveActivity.launch(activity, media.getRealPath(), false);
            activity.finish();
        } else if (ordinal == 7) {
            EditAnimateActivity.start(activity, media.getRealPath(), false, activity.funContent, selectSource);
            activity.finish();
        } else {
            // The photo editor is opened with an explicit intent carrying the path under image_url
            // and the tool under function_content.
            Activity from = activity;
            String path = media.getRealPath();
            ToolGuide content = activity.funContent;
            Intent localIntent = new Intent(from, EditPhotoActivity.class);
            localIntent.putExtra("image_url", path);
            localIntent.putExtra("function_content", content);
            from.startActivity(localIntent);
            activity.finish();
        }
    }

    @Override
    public void onDemoSelected(String demoPath) {
        boolean rewardReady = AdManager.getInstance().isRewardedReady();
        EasyTracker.getInstance().trackEvent("ACT_PicSelectDone", new HashMap<String, Object>() {
            {
                put("is_demo", true);
                put("function", activity.funContent.type.name());
                put("reward_ads_loaded", rewardReady);
            }
        });
        // Demo picks compare enum constants rather than ordinals and have no EditRemoveActivity
        // branch. Any type other than Enhance, OldPhotoEnhance or Animate opens EditPhotoActivity.
        ToolGuide content = activity.funContent;
        EditBarType type = content.type;
        if (type == EditBarType.Enhance || type == EditBarType.OldPhotoEnhance) {
            EditEnhanceActivity.startWithDemo(activity, demoPath, true, content);
            activity.finish();
        } else if (type == EditBarType.Animate) {
            EditAnimateActivity.start(activity, demoPath, true, content, selectSource);
            activity.finish();
        } else {
            EditPhotoActivity.start(activity, demoPath, true, content);
            activity.finish();
        }
    }

    @Override
    public void onCancel() {
        // The cancel event needs funContent for its source, so it is skipped when funContent is
        // null.
        if (activity.funContent != null) {
            EasyTracker.getInstance().trackEvent("CLK_CancelPicSelect",
                    new HashMap<String, Object>() {
                        {
                            put("source", activity.funContent.type.name());
                        }
                    });
        }
    }

    @Override
    public void onShowPro() {
        ProLicenseUpgradeActivity.start2(activity, "select_photo");
    }
}
