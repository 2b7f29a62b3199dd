/*
 * Handles picture-picker events for OldPhotoFeaturesActivity. Selecting a real photo or a demo
 * logs "ACT_PicSelectDone" with the demo flag, the tool name and whether a rewarded ad is ready.
 * It then opens either the enhance screen or the photo editor, depending on the tool type.
 * Cancelling logs an event only when the activity has a selected type, and the pro hook opens the
 * upgrade screen.
 */
package app.edit.callback;

import android.content.Intent;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.HashMap;
import java.util.Map;

import app.picker.PicSelectListener;
import app.model.ToolGuide;
import app.ads.core.AdManager;
import app.analytics.EasyTracker;
import welmero.photoeditor.photoai.main.ui.activity.EditEnhanceActivity;
import welmero.photoeditor.photoai.main.ui.activity.EditPhotoActivity;
import welmero.photoeditor.photoai.main.ui.activity.OldPhotoFeaturesActivity;
import welmero.photoeditor.photoai.main.ui.activity.ProLicenseUpgradeActivity;
import welmero.photoeditor.photoai.main.ui.toolbar.EditBarType;

public class OldPhotoSelectListener implements PicSelectListener {
    /**
     * The tool type decides which edit screen opens and is logged as "function".
     */
    public final EditBarType type;
    /**
     * Passed unchanged to the opened screen as the function content.
     */
    public final ToolGuide function;
    public final OldPhotoFeaturesActivity activity;

    public OldPhotoSelectListener(OldPhotoFeaturesActivity oldPhotoFeaturesActivity, EditBarType t, ToolGuide f) {
        activity = oldPhotoFeaturesActivity;
        type = t;
        function = f;
    }
    @Override
    public void onMediaSelected(LocalMedia media) {
        // The "reward_ads_loaded" value is the rewarded ad readiness at the moment of selection.
        boolean isRewardLoaded = AdManager.getInstance().isRewardedReady();
        EasyTracker easyTracker = EasyTracker.getInstance();
        HashMap<String,Object> map = new HashMap<>();
        map.put("is_demo",false);
        map.put("function",type.name());
        map.put("reward_ads_loaded",isRewardLoaded);
        easyTracker.trackEvent("ACT_PicSelectDone", map);
        // Comparing enum names works like comparing the constants here: only OldPhotoEnhance goes
        // to EditEnhanceActivity, and every other type goes to EditPhotoActivity.
        if (type.name().equals(EditBarType.OldPhotoEnhance.name())) {
            EditEnhanceActivity.start(activity, media.getRealPath(),function);
        } else {
            // The photo editor receives the real file path under "image_url" and the guide under
            // "function_content".
            Intent intent = new Intent(activity, EditPhotoActivity.class);
            intent.putExtra("image_url", media.getRealPath());
            intent.putExtra("function_content", function);
            activity.startActivity(intent);
        }
    }

    @Override
    public void onDemoSelected(String resUrl) {
        boolean isRewardLoaded = AdManager.getInstance().isRewardedReady();
        EasyTracker easyTracker = EasyTracker.getInstance();
        Map<String, Object> map = new HashMap<>();
        map.put("is_demo", (true));
        map.put("function",type.name());
        map.put("reward_ads_loaded", isRewardLoaded);
        easyTracker.trackEvent("ACT_PicSelectDone", map);

        // Demos use each screen's start helper with the flag set to true and the demo resource
        // path in place of a file path.
        if (type.name().equals(EditBarType.OldPhotoEnhance.name())) {
            EditEnhanceActivity.startWithDemo(activity, resUrl, true, function);
        } else {
            EditPhotoActivity.start(activity, resUrl, true, function);
        }
    }

    @Override
    public void onCancel() {
        // The source comes from the activity's selectedType, not this listener's type. When it is
        // null, no event is logged.
        if (activity.selectedType != null) {
            EasyTracker easyTracker = EasyTracker.getInstance();
            HashMap<String, Object> map = new HashMap<>();
            map.put("source", activity.selectedType.name());
            easyTracker.trackEvent("CLK_CancelPicSelect", map);
        }
    }

    @Override
    public void onShowPro() {
        // Opens the upgrade screen with the source tag "select_banner_pro".
        ProLicenseUpgradeActivity.start2(activity, "select_banner_pro");
    }
}
