/*
 * Handles choosing an animation on the animate screen, and does nothing until both initialBitmap
 * and animationInfo are set. It then logs CLK_SelectAnimate and processes the bitmap. A looping
 * template needs a license, and without one the upgrade screen opens with the source edit_animate
 * instead. An unlicensed user on a non-looping template gets processing and also a RewardAdsTask
 * posted 2000 ms later.
 */
package app.edit.callback;

import android.os.Handler;
import android.view.View;

import java.util.HashMap;

import app.billing.LicenseChecker;
import app.analytics.EasyTracker;
import welmero.photoeditor.photoai.main.ui.activity.EditAnimateActivity;
import welmero.photoeditor.photoai.main.ui.activity.ProLicenseUpgradeActivity;

public final class AnimateSelectClickListener implements View.OnClickListener {

    public final EditAnimateActivity animateActivity;

    public AnimateSelectClickListener(EditAnimateActivity activity) {
        this.animateActivity = activity;
    }

    @Override
    public final void onClick(View view) {
        EditAnimateActivity activity = this.animateActivity;
        if (activity.initialBitmap != null && activity.animationInfo != null) {
            EasyTracker tracker = EasyTracker.getInstance();
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("video_tag", activity.animationInfo.templateName);
            // The looping flag is reported under the key is_pro.
            hashMap.put("is_pro", Boolean.valueOf(activity.animationInfo.looping));
            tracker.trackEvent("CLK_SelectAnimate", hashMap);
            if (activity.animationInfo.looping) {
                if (LicenseChecker.getInstance(activity).isLicensed()) {
                    activity.processBitmap(activity.initialBitmap);
                } else {
                    ProLicenseUpgradeActivity.start2(activity, "edit_animate");
                }
            } else if (!LicenseChecker.getInstance(activity).isLicensed()) {
                activity.processBitmap(activity.initialBitmap);
                new Handler().postDelayed(new RewardAdsTask(activity), 2000L);
            } else {
                activity.processBitmap(activity.initialBitmap);
            }
        }
    }
}
