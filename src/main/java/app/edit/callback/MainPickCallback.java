/*
 * Routes a picked album photo or demo image from the main screen to the editor that matches its
 * current bar type. Both pick paths log ACT_PicSelectDone with a demo flag, the bar type name and
 * whether a rewarded ad is ready. They then branch on the bar type's ordinal: 1 opens the enhance
 * editor, 4 opens the remove editor and 7 opens the animate editor. Any other ordinal only logs.
 * The ToolGuide and AnimateTemplate given at construction are forwarded to the editors that take
 * them.
 */
package app.edit.callback;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.HashMap;
import java.util.Map;

import app.ads.core.AdManager;
import app.picker.PicSelectListener;
import app.model.AnimateTemplate;
import app.model.ToolGuide;
import app.analytics.EasyTracker;
import welmero.photoeditor.photoai.main.ui.activity.EditAnimateActivity;
import welmero.photoeditor.photoai.main.ui.activity.EditEnhanceActivity;
import welmero.photoeditor.photoai.main.ui.activity.EditRemoveActivity;
import welmero.photoeditor.photoai.main.ui.activity.MainActivity;
import welmero.photoeditor.photoai.main.ui.activity.ProLicenseUpgradeActivity;

public class MainPickCallback implements PicSelectListener {

    public final MainActivity activity;
    public final ToolGuide photoSelectFlow;
    public final AnimateTemplate animateFlow;

    public MainPickCallback(MainActivity activity, ToolGuide photoSelectFlow, AnimateTemplate animateFlow) {
        this.activity = activity;
        this.photoSelectFlow = photoSelectFlow;
        this.animateFlow = animateFlow;
    }

    @Override
    public void onMediaSelected(LocalMedia localMedia) {
        // The ad state is read before the event is built, so the logged flag reflects it at the
        // moment of the pick.
        boolean rewardAdsLoaded = AdManager.getInstance().isRewardedReady();
        EasyTracker tracker = EasyTracker.getInstance();
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("is_demo", Boolean.FALSE);
        hashMap.put("function", (this.activity).currentBarType.name());
        hashMap.put("reward_ads_loaded", Boolean.valueOf(rewardAdsLoaded));
        // Only the album path records the media source; the demo event has no such key.
        hashMap.put("source_album", localMedia.getSource());
        tracker.trackEvent("ACT_PicSelectDone", hashMap);
        int ordinal = (this.activity).currentBarType.ordinal();
        if (ordinal == 1) {
            EditEnhanceActivity.start((this.activity), localMedia.getRealPath(), this.photoSelectFlow);
        } else if (ordinal == 4) {
            EditRemoveActivity.launch((this.activity), localMedia.getRealPath(), false);
        } else if (ordinal == 7) {
            (this.activity).dismissFragment("SelectorTemplatePreviewFragment");
            // Only the album path dismisses the template preview fragment before opening the
            // animate editor; the demo path opens it directly.
            EditAnimateActivity.start((this.activity), localMedia.getRealPath(), false, this.photoSelectFlow, this.animateFlow);
        }
    }

    @Override
    public void onDemoSelected(String demoPath) {
        boolean rewardAdsLoaded = AdManager.getInstance().isRewardedReady();
        EasyTracker tracker = EasyTracker.getInstance();
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("is_demo", Boolean.TRUE);
        hashMap.put("function", (this.activity).currentBarType.name());
        hashMap.put("reward_ads_loaded", Boolean.valueOf(rewardAdsLoaded));
        tracker.trackEvent("ACT_PicSelectDone", hashMap);
        int ordinal = (this.activity).currentBarType.ordinal();
        if (ordinal == 1) {
            // The enhance demo path uses startWithDemo instead of start.
            EditEnhanceActivity.startWithDemo((this.activity), demoPath, true, this.photoSelectFlow);
        } else if (ordinal == 4) {
            // The trailing true marks the image as a demo, matching false on the album path.
            EditRemoveActivity.launch((this.activity), demoPath, true);
        } else if (ordinal == 7) {
            EditAnimateActivity.start((this.activity), demoPath, true, this.photoSelectFlow, this.animateFlow);
        }
    }

    @Override
    public void onCancel() {
        // Cancel logs only when a bar type is set.
        if ((this.activity).currentBarType != null) {
            EasyTracker tracker = EasyTracker.getInstance();
            Map<String, Object> hashMap = new HashMap<>();
            hashMap.put("source", (this.activity).currentBarType.name());
            tracker.trackEvent("CLK_CancelPicSelect", hashMap);
        }
    }

    @Override
    public void onShowPro() {
        ProLicenseUpgradeActivity.start2((this.activity), "select_photo");
    }
}
