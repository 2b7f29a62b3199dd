package app.edit.callback;

import android.graphics.Bitmap;

import java.util.HashMap;

import app.analytics.EasyTracker;
import welmero.photoeditor.photoai.main.ui.activity.EditEnhanceActivity;
import welmero.photoeditor.photoai.main.ui.activity.EditEnhanceActivity.EnhanceCallback;

/**
 * Applies the current effect to both cached bitmaps, then picks one as the result by beauty level.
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
        Bitmap scratchBitmap = null;
        // Either source may be null. The effect is applied only to the ones present, and a missing
        // one stays null.
        Bitmap applyEffect = activity.scratchBitmap != null ? activity.applyEffect(activity.effectModel, activity.scratchBitmap) : null;
        Bitmap bitmap = activity.cacheBitmap;
        if (bitmap != null) {
            scratchBitmap = activity.applyEffect(activity.effectModel, bitmap);
        }
        activity.secondaryBitmap = applyEffect;
        // extraBitmap holds the cacheBitmap result despite the local's name.
        activity.extraBitmap = scratchBitmap;
        // Any level above 0 selects the cacheBitmap result. A level of 0 or below selects the
        // scratchBitmap result.
        if (activity.beautyLevel > 0) {
            activity.resultBitmap = activity.extraBitmap;
        } else {
            activity.resultBitmap = activity.secondaryBitmap;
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
