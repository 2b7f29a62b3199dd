/*
 * Applies a finished enhancement result to EditEnhanceActivity, closing the processing fragment
 * and loading dialog first. A null result or a cancelled request resets the process state and
 * selected model without applying anything, and a cancelled one also tells the user. Otherwise the
 * bitmap is stored according to the tool in lastBarType, an interstitial may be shown to
 * unlicensed users, and the activity is marked processed with an optional image size label. Every
 * field it writes belongs to the activity, so it changes the activity's shared editing state
 * directly.
 */
package app.edit.callback;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.ads.dialog.InterstitialAdHelper;
import app.analytics.EasyTracker;
import app.billing.LicenseChecker;
import app.filter.model.NamedBitmap;
import app.storage.prefs.PrefStore;
import photo.enhancer.ai.avatar.removal.cutout.retouch.R;

import welmero.photoeditor.photoai.main.ui.activity.EditBaseActivity;
import welmero.photoeditor.photoai.main.ui.activity.EditEnhanceActivity;
import welmero.photoeditor.photoai.main.ui.toolbar.EditBarType;

public final class ApplyEnhanceResultTask implements Runnable {
    public final EditEnhanceActivity activity;
    public final NamedBitmap resultInfo;

    public ApplyEnhanceResultTask(EditEnhanceActivity activity, NamedBitmap resultInfo) {
        this.activity = activity;
        this.resultInfo = resultInfo;
    }

    @Override
    public final void run() {
        EditEnhanceActivity act = activity;
        NamedBitmap namedBitmap = resultInfo;
        // The processing fragment is dismissed only when one exists, while the loading dialog
        // below is dismissed in every case.
        if (act.processingFragment != null) {
            act.dismissFragment("ProcessingImagesFragment");
        }
        act.dismissCreatingLoad();
        if (namedBitmap == null) {
            EditBaseActivity.logger2.debug("==> parse result image error,result is null");
            act.resetProcessState();
            act.resetSelectedModel();
        } else {
            // A result that arrives after the user cancelled is dropped, and requestCancelled is
            // not cleared on this path.
            if (act.requestCancelled) {
                act.resetProcessState();
                act.resetSelectedModel();
                act.showCancelRequest();
            } else {
                // action type: view edit page
                EasyTracker.getInstance().trackEvent("ACT_EnterEdit",
                        new HashMap<String, Object>() {
                            {
                                put("source", activity.lastBarType.name());
                            }
                        });
                if (act.lastBarType == EditBarType.Enhance || act.lastBarType == EditBarType.OldPhotoEnhance) {
                    // The model's priority picks the cache slot: 1 goes to primaryProcessedBitmap,
                    // 2 to cachedLowBitmap, and any other value, say 3, to cachedAdvancedBitmap.
                    int level = act.selectedModelItem.priority;

                    // Any of these blocks the interstitial: an earlier adShown or showAD flag, or
                    // the activity finishing.
                    boolean adShown = act.adShown || act.showAD || act.isFinishing();

                    // The edit interstitial is shown at most once, and only to non-licensed users
                    if (!LicenseChecker.getInstance(act.context).isLicensed() && !act.rewardUnlocked
                            && !adShown && InterstitialAdHelper.isAdReady()) {
                        // rewardUnlocked is set before showAd, so a later result skips the
                        // interstitial while the flag stays true, even if this ad does not show.
                        act.rewardUnlocked = true;
                        InterstitialAdHelper.showAd(act, "I_UnlockEdit", ResultAdCloseListener.instance);
                    }
                    Bitmap resImage = namedBitmap.bitmap;
                    if (resImage != null) {
                        if (level == 1) {
                            act.primaryProcessedBitmap = resImage;
                        } else if (level == 2) {
                            act.cachedLowBitmap = resImage;
                        } else {
                            act.cachedAdvancedBitmap = resImage;
                        }
                        // The new bitmap becomes both the filtered and the final result, with
                        // beauty level reset to 0, before it is drawn and its path recorded.
                        act.beautyLevel = 0;
                        act.filteredBitmap = resImage;
                        act.resultBitmap = resImage;
                        act.applyBitmap(resImage);
                        act.recordBitmapPath(resImage, namedBitmap);
                    } else {
                        EditBaseActivity.logger2.error("applyEnhanceResult failed, ResultImageInfo include null Bitmap", null);
                        if (PrefStore.getDebugEnabled(act)) {
                            Toast.makeText(act, R.string.process_error, Toast.LENGTH_SHORT).show();
                        }
                        d.j.d.n.i_2.a().b(new IllegalStateException("ResultImageInfo include null Bitmap"));
                    }
                } else {
                    Bitmap resultImage = namedBitmap.bitmap;
                    // For the Remove tool the stored beauty bitmap is cleared and the result goes
                    // straight to the layer view.
                    if (act.lastBarType == EditBarType.Remove) {
                        act.storeBeautyBitmap(null);
                        act.beautyLevel = 0;
                        act.updateLayerBitmap(resultImage);
                        act.recordBitmapPath(resultImage, namedBitmap);
                    } else {
                        // Other tools keep the result as the beauty bitmap. With an effect model
                        // set, the effect runs on a single background thread, and shutdown lets
                        // that one task finish while refusing new ones.
                        act.storeBeautyBitmap(resultImage);
                        if (act.effectModel != null) {
                            ExecutorService executor = Executors.newSingleThreadExecutor();
                            executor.execute(
                                    new EnhanceBitmapRunnable(act, resultImage));
                            executor.shutdown();
                        } else {
                            act.filteredBeautyBitmap = resultImage;
                            act.updateLayerBitmap(resultImage);
                        }
                    }
                }
                // processState is set to 2 here for every non-cancelled result, even when the
                // enhance branch only logged a null bitmap.
                act.requestCancelled = false;
                act.processState = 2;
                // The size label is filled from the first and second entries of getImageSize, and
                // only when the preference is on; otherwise the label is hidden.
                if (PrefStore.getNeedShowImageSize(act)) {
                    if (act.infoTextView != null) {
                        act.infoTextView.setVisibility(View.VISIBLE);
                        act.infoTextView.setText(
                                String.format(act.getResources().getString(R.string.tv_image_size),
                                        act.bitmapLayerView.getImageSize()[0],
                                        act.bitmapLayerView.getImageSize()[1]));
                    }
                } else {
                    if (act.infoTextView != null)
                        act.infoTextView.setVisibility(View.GONE);
                }
            }
        }
    }
}
