/*
 * Loads the starting bitmap for the animate screen, then passes a new RefreshEditTask to
 * d.e.a.a.h_2.a. A demo request looks up the demo guide whose key equals the activity's imageUrl
 * and decodes that guide's image resource. Any other request reads the bitmap from the file at
 * imageUrl.
 */
package app.edit.callback;

import android.graphics.BitmapFactory;

import java.util.Objects;

import app.util.BitmapUtils;
import app.model.DemoGuide;
import welmero.photoeditor.photoai.main.ui.activity.EditAnimateActivity;

public final class AnimateBitmapLoader implements Runnable {

    public final EditAnimateActivity animateActivity;

    public AnimateBitmapLoader(EditAnimateActivity activity) {
        this.animateActivity = activity;
    }

    @Override
    public final void run() {
        EditAnimateActivity activity = this.animateActivity;
        if (activity.isDemoRequest) {
            // This stays 0 when no guide key matches, and the check below then leaves
            // initialBitmap untouched.
            int resourceId = 0;
            for (DemoGuide next : activity.getViewModel().getDemoGuides()) {
                // Objects.equals also lets a null key match a null imageUrl, and the first
                // matching guide wins.
                if (Objects.equals(next.guideKey, activity.imageUrl)) {
                    resourceId = next.imageResId;
                    break;
                }
            }
            if (resourceId > 0) {
                activity.initialBitmap = BitmapFactory.decodeResource(activity.getResources(), resourceId);
            }
        } else {
            activity.initialBitmap = BitmapUtils.loadBitmapFromFile(activity, activity.imageUrl);
        }
        // This runs after either branch, even when no bitmap was set.
        d.e.a.a.h_2.a(new RefreshEditTask(activity));
    }
}
