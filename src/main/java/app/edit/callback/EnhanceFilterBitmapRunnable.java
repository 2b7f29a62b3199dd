package app.edit.callback;

import android.graphics.Bitmap;

import java.util.HashMap;

import app.analytics.EasyTracker;
import welmero.photoeditor.photoai.main.ui.activity.EditEnhanceActivity;
import welmero.photoeditor.photoai.main.ui.activity.EditEnhanceActivity.EnhanceCallback;

/**
 * Applies the current effect to the enhanced and beauty bitmaps, then picks one as the result by
 * beauty level.
 */
public final class EnhanceFilterBitmapRunnable implements Runnable {

    public final EnhanceCallback outerTask;

    public EnhanceFilterBitmapRunnable(EnhanceCallback callback) {
        this.outerTask = callback;
    }

    @Override
    public final void run() {
        EnhanceCallback callback = this.outerTask;
        EditEnhanceActivity activity = callback.owner;
        Bitmap filteredBeautyBitmap = null;
        // Either source may be null. The effect is applied only to the ones present, and a missing
        // one stays null.
        Bitmap filteredBitmap = activity.enhancedBitmap != null ? activity.applyEffect(activity.effectModel, activity.enhancedBitmap) : null;
        Bitmap bitmap = activity.beautyBitmap;
        if (bitmap != null) {
            filteredBeautyBitmap = activity.applyEffect(activity.effectModel, bitmap);
        }
        activity.filteredBitmap = filteredBitmap;
        activity.filteredBeautyBitmap = filteredBeautyBitmap;
        // Any level above 0 selects the filtered beauty bitmap. A level of 0 or below selects the
        // filtered enhanced bitmap.
        if (activity.beautyLevel > 0) {
            activity.resultBitmap = activity.filteredBeautyBitmap;
        } else {
            activity.resultBitmap = activity.filteredBitmap;
        }
        if (activity.resultBitmap != null) {
            // The refresh is posted only when a result exists. The filter event below is recorded
            // either way.
            d.e.a.a.h_2.a(new EnhanceRefreshRunnable(callback));
        }
        EasyTracker tracker = EasyTracker.getInstance();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("filter", activity.effectModel.name);
        hashMap.put("source", activity.modelName);
        tracker.trackEvent("CLK_ColorsEnhance", hashMap);
    }
}
