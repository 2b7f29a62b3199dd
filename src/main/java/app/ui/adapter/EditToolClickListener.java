/*
 * Turns a click on an old-photo feature row into a step inside the OldPhotoFeaturesActivity that
 * it reaches through the adapter's listener. It saves the feature's type on the activity and finds
 * the matching tip in the activity's view model. It logs an entry event, chosen by the type's
 * ordinal, with the rewarded-ad-ready and pro flags. Colorize and Descratch open StartTipActivity
 * only while their first-use flag in the "main" preferences is still true, and OldPhotoEnhance
 * only while PrefStore's first-use flag is true. In every other case the image picker opens with
 * the type's demo set and an OldPhotoSelectListener.
 */
package app.ui.adapter;

import android.content.SharedPreferences;
import android.view.View;

import java.util.HashMap;

import app.ads.core.AdManager;
import app.analytics.EasyTracker;
import app.billing.LicenseChecker;
import app.edit.callback.OldPhotoCallbackAdapter;
import app.edit.callback.OldPhotoSelectListener;
import app.model.FirstUseTip;
import app.model.ToolGuide;
import app.storage.prefs.PrefStore;
import ai.request.PhotoUtils;

import welmero.photoeditor.photoai.main.ui.activity.OldPhotoFeaturesActivity;
import welmero.photoeditor.photoai.main.ui.activity.StartTipActivity;
import welmero.photoeditor.photoai.main.ui.toolbar.EditBarType;

/**
 * Handles a click on one old-photo feature row. It records an analytics event first, then either
 * opens a start tip or the photo picker (with the feature's demos).
 */
public final class EditToolClickListener implements View.OnClickListener {
    public final OldPhotoFeatureAdapter.OldPhotoFeatureViewHolder holder;

    public EditToolClickListener(OldPhotoFeatureAdapter.OldPhotoFeatureViewHolder oldPhotoFeatureViewHolder) {
        this.holder = oldPhotoFeatureViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        OldPhotoFeatureAdapter.OldPhotoFeatureViewHolder viewHolder = this.holder;
        // A negative position means the holder is no longer bound to an item, and such clicks are
        // ignored.
        int position = viewHolder.getBindingAdapterPosition();
        if (position >= 0) {
            // The adapter that owns the clicked holder
            OldPhotoFeatureAdapter adapter = (OldPhotoFeatureAdapter) viewHolder.getBindingAdapter();
            OldPhotoFeatureAdapter.OldPhotoFeatureListener listener = adapter.listener;
            // With no listener set, the click does nothing at all, not even analytics.
            if (listener != null) {
                ToolGuide feature = adapter.items.get(position).model;
                // The listener must be an OldPhotoCallbackAdapter. Any other implementation throws
                // ClassCastException here.
                OldPhotoFeaturesActivity activity = ((OldPhotoCallbackAdapter) listener).activity;
                // This has to be set before the tip search below, because that search compares
                // against this field.
                activity.selectedType = feature.type;
                FirstUseTip featureTip = null;
                // The loop never breaks early, so if types repeat the last match wins. If no tip
                // matches, featureTip stays null.
                for (int i = 0; i < activity.viewModel.getTipItems().size(); i++) {
                    if (activity.viewModel.getTipItems().get(i).type == activity.selectedType) {
                        featureTip = activity.viewModel.getTipItems().get(i);
                    }
                }
                boolean rewardAdLoaded = AdManager.getInstance().isRewardedReady();
                boolean isPro = LicenseChecker.getInstance(activity).isPro();
                // Ordinal 0 logs ACT_EnterDescratch, ordinal 3 logs ACT_EnterColorize and any
                // other logs ACT_EnterEnhance. Reordering the EditBarType constants changes which
                // event fires.
                int ordinal = activity.selectedType.ordinal();
                if (ordinal != 0) {
                    if (ordinal != 3) {
                        EasyTracker tracker = EasyTracker.getInstance();
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("reward_ads_loaded", rewardAdLoaded);
                        params.put("is_pro", isPro);
                        params.put("source", "old_photo");
                        tracker.trackEvent("ACT_EnterEnhance", params);
                    } else {
                        EasyTracker tracker = EasyTracker.getInstance();
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("reward_ads_loaded", rewardAdLoaded);
                        params.put("source", "old_photo");
                        params.put("is_pro", isPro);
                        tracker.trackEvent("ACT_EnterColorize", params);
                    }
                } else {
                    EasyTracker tracker = EasyTracker.getInstance();
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("reward_ads_loaded", rewardAdLoaded);
                    params.put("source", "old_photo");
                    params.put("is_pro", isPro);
                    tracker.trackEvent("ACT_EnterDescratch", params);
                }
                // A tip screen can only open when a tip exists for the type. Each first-use branch
                // returns so the picker is not opened as well.
                if (featureTip != null) {
                    if (activity.selectedType == EditBarType.Colorize) {
                        // Mode 0 is Context.MODE_PRIVATE. getBoolean defaults to true, so a flag
                        // that was never written counts as first use and shows the tip.
                        SharedPreferences sharedPreferences = activity.getSharedPreferences("main", 0);
                        if (sharedPreferences == null
                                || sharedPreferences.getBoolean("key_is_first_use_colorize", true)) {
                            StartTipActivity.start(activity, feature, featureTip, null);
                            return;
                        }
                    }
                    if (activity.selectedType == EditBarType.Descratch) {
                        SharedPreferences sharedPreferences = activity.getSharedPreferences("main", 0);
                        // The key is spelled as stored, so any code that clears this flag must use
                        // the same string.
                        if (sharedPreferences == null
                                || sharedPreferences.getBoolean("key_is_first_use_destract", true)) {
                            StartTipActivity.start(activity, feature, featureTip, null);
                            return;
                        }
                    }
                    // Enhance reads its first-use flag through PrefStore instead of reading
                    // preferences directly.
                    if (activity.selectedType == EditBarType.OldPhotoEnhance && PrefStore.getKeyIsFirstUseEnhance(activity)) {
                        StartTipActivity.start(activity, feature, featureTip, null);
                    } else {
                        // This branch runs for types that have no first-use screen, and for
                        // Colorize or Descratch once their flag is false, because those blocks
                        // fall through to here.
                        EditBarType type = feature.type;
                        PhotoUtils.pickImage(activity, type.getDemoType(), new OldPhotoSelectListener(activity, type, feature));
                    }
                } else {
                    // No tip is configured for this type, so the picker opens directly.
                    EditBarType type = feature.type;
                    PhotoUtils.pickImage(activity, type.getDemoType(), new OldPhotoSelectListener(activity, type, feature));
                }
            }
        }
    }
}
