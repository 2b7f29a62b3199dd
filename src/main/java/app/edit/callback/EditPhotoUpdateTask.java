/*
 * Applies a finished edit to EditPhotoActivity. It logs the entry event and picks a path based on
 * whether lastBarType still equals currentBarType. On a match it may show one interstitial and
 * uses the bitmap inside the NamedBitmap. Otherwise it sends the separate bitmap either to the
 * remove fragment or into the main result with history. Afterwards it marks single-use tools as
 * applied, refreshes the bar adapter, clears the request flags, and shows or hides the image-size
 * label.
 */
package app.edit.callback;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;

import app.ads.dialog.InterstitialAdHelper;
import app.billing.LicenseChecker;
import app.storage.prefs.PrefStore;
import app.filter.model.NamedBitmap;
import app.editor.dialogs.RemoveFragment;
import app.analytics.EasyTracker;
import photo.enhancer.ai.avatar.removal.cutout.retouch.R;

import welmero.photoeditor.photoai.main.ui.activity.EditPhotoActivity;
import welmero.photoeditor.photoai.main.ui.toolbar.EditBarType;

public final class EditPhotoUpdateTask implements Runnable {

    public final Bitmap bitmap;
    public final NamedBitmap result;
    public final EditPhotoActivity activity;

    public EditPhotoUpdateTask(EditPhotoActivity editPhotoActivity, NamedBitmap namedBitmap, Bitmap bitmap) {
        this.activity = editPhotoActivity;
        this.result = namedBitmap;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        EditPhotoActivity activity = this.activity;
        NamedBitmap namedBitmap = this.result;
        Bitmap bitmap = this.bitmap;
        EasyTracker easyTracker = EasyTracker.getInstance();
        HashMap<String, Object> map = new HashMap<>();
        // The event's "source" value is the enum name of lastBarType.
        map.put("source", activity.lastBarType.name());
        easyTracker.trackEvent("ACT_EnterEdit", map);
        if (activity.lastBarType == activity.currentBarType) {
            // z is true while the screen is loading, processing or finishing. In those states no
            // ad is shown.
            boolean z = activity.isLoading || activity.isProcessing || activity.isFinishing();
            if (!LicenseChecker.getInstance(activity.context).isLicensed() && !activity.rewardUnlocked && !z && InterstitialAdHelper.isAdReady()) {
                // The flag is set before the ad is requested, so later runs skip the ad for as
                // long as rewardUnlocked stays true.
                activity.rewardUnlocked = true;
                InterstitialAdHelper.showAd(activity, "I_UnlockEdit", NoOpAdCallback.instance);
            }
            // This branch uses the bitmap carried in namedBitmap, not the constructor's bitmap. If
            // that is null, resultBitmap and the recorded path are left as they were.
            Bitmap bitmap2 = namedBitmap.bitmap;
            if (bitmap2 != null) {
                activity.resultBitmap = bitmap2;
                activity.onImageProcessed(activity.resultBitmap);
                activity.recordBitmapPath(bitmap2, namedBitmap);
            }
        } else {
            // For the Remove tool the bitmap becomes both the fragment's result and its edit
            // bitmap, and activity.resultBitmap is not touched. A null fragment skips both calls.
            if (activity.lastBarType == EditBarType.Remove) {
                RemoveFragment removeFragment = activity.removeFragment;
                if (removeFragment != null) {
                    removeFragment.setResultBitmap(bitmap);
                    activity.removeFragment.setEditBitmap(bitmap);
                }
            } else {
                // The current result is recorded before it is replaced, so history holds the state
                // from before this edit.
                activity.recordHistory(activity.resultBitmap);
                activity.resultBitmap = bitmap;
                activity.onImageProcessed(activity.resultBitmap);
            }
            activity.recordBitmapPath(bitmap, namedBitmap);
        }
        // Tools that allow only one use are marked applied once. Tools that allow multiple use, or
        // are already applied, are left alone.
        if (!activity.lastBarType.isSupportMultipleUse() && !activity.lastBarType.isApply()) {
            activity.lastBarType.setApply(true);
        }
        activity.barAdapter.notifyDataSetChanged();
        activity.requesting = false;
        activity.processState = 2;
        // getImageSize() supplies entry 0 and entry 1 to the tv_image_size format. The returns
        // skip the hiding code below.
        if (PrefStore.getNeedShowImageSize(activity)) {
            TextView textView = activity.infoTextView;
            if (textView != null) {
                textView.setVisibility(View.VISIBLE);
                activity.infoTextView.setText(String.format(activity.getResources().getString(R.string.tv_image_size), new Object[]{Integer.valueOf(activity.bitmapLayerView.getImageSize()[0]), Integer.valueOf(activity.bitmapLayerView.getImageSize()[1])}));
                return;
            }
            return;
        }
        // When the preference is off, the label is hidden if it exists.
        TextView textView2 = activity.infoTextView;
        if (textView2 != null) {
            textView2.setVisibility(View.GONE);
        }
    }
}
