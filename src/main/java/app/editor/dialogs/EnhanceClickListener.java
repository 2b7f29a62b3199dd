/*
 * Turns a click in the enhance dialog into a result for the editing activity. The enhanced bitmap
 * is chosen while the compare view is showing, and the original otherwise. The dialog's callback
 * must wrap an EditEnhanceActivity, and that activity's last bar type ordinal picks the branch.
 * Ordinal 9 stores a non-null chosen bitmap as the result. Ordinal 5 applies the selected effect
 * model on a background thread; with no model, it rebuilds the result from the beauty or enhanced
 * bitmap and logs an analytics event.
 */
package app.editor.dialogs;

import android.graphics.Bitmap;
import android.view.View;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.analytics.EasyTracker;
import app.edit.callback.EnhanceFilterBitmapRunnable;

import welmero.photoeditor.photoai.main.ui.activity.EditBaseActivity;
import welmero.photoeditor.photoai.main.ui.activity.EditEnhanceActivity;

public final class EnhanceClickListener implements View.OnClickListener {
    public final EnhanceDialog owner;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Bitmap bitmap;
        EnhanceDialog owner = this.owner;
        if (owner.compareView.getVisibility() == View.VISIBLE) {
            bitmap = owner.enhancedBitmap;
        } else {
            bitmap = owner.originalBitmap;
        }
        EnhanceDialog.EnhanceCallback listener = owner.listener;
        if (listener != null) {
            int index = owner.selectedIndex;
            // The listener must be an EditEnhanceActivity.EnhanceCallback, or this cast
            // throws.
            EditEnhanceActivity.EnhanceCallback callback = (EditEnhanceActivity.EnhanceCallback) listener;
            // The fragment is dismissed before branching, so every ordinal closes it, and ordinals
            // other than 5 and 9 do nothing else.
            callback.owner.dismissFragment("EditEnhanceFragment");
            int ordinal = callback.owner.lastBarType.ordinal();
            if (ordinal != 5) {
                if (ordinal == 9 && bitmap != null) {
                    callback.owner.resultBitmap = bitmap;
                    EditEnhanceActivity activity = callback.owner;
                    activity.onImageProcessed(activity.resultBitmap);
                    // The selected index kept as beautyLevel is what the ordinal-5 path later
                    // reads to choose between the beauty and enhanced bitmaps.
                    callback.owner.beautyLevel = index;
                }
            } else {
                EditEnhanceActivity activity2 = callback.owner;
                activity2.toolbarMode = index;
                // Index 0 clears the effect; a positive index, e.g. 3, selects
                // effectModels.get(3).
                if (index > 0) {
                    activity2.effectModel = activity2.effectModels.get(index);
                } else {
                    activity2.effectModel = null;
                }
                EditEnhanceActivity activity3 = callback.owner;
                if (activity3.effectModel != null) {
                    ExecutorService executor = Executors.newSingleThreadExecutor();
                    // The runnable does the filtering off the UI thread. Shutdown lets the queued
                    // task finish and then ends the thread, and the return skips the synchronous
                    // path.
                    executor.execute(new EnhanceFilterBitmapRunnable(callback));
                    executor.shutdown();
                    return;
                }
                // Without an effect model, the beauty bitmap is used when beautyLevel is above
                // zero, and the enhanced bitmap otherwise.
                if (activity3.beautyLevel > 0) {
                    EditBaseActivity activity4 = callback.owner;
                    activity4.resultBitmap = activity4.beautyBitmap;
                } else {
                    EditBaseActivity activity5 = callback.owner;
                    activity5.resultBitmap = activity5.enhancedBitmap;
                }
                // With no effect applied, the filtered copies are reset to the unfiltered enhanced
                // and beauty bitmaps.
                activity3.filteredBitmap = activity3.enhancedBitmap;
                activity3.filteredBeautyBitmap = activity3.beautyBitmap;
                activity3.onImageProcessed(activity3.resultBitmap);
                EasyTracker tracker = EasyTracker.getInstance();
                HashMap map = new HashMap();
                map.put("filter", "null");
                map.put("source", callback.owner.modelName);
                tracker.trackEvent("CLK_ColorsEnhance", map);
            }
        }
    }

    public EnhanceClickListener(EnhanceDialog enhanceFragment) {
        this.owner = enhanceFragment;
    }
}
