/*
 * Handles a tap in an EnhanceDialog's beauty list. A premium item tapped by an unlicensed user
 * resets the selection to row 0 and opens the promotion screen. Row 0 shows the original bitmap.
 * Any other row shows the cached enhanced bitmap, or, if there is none, starts a beauty request
 * through the activity that owns the dialog's listener, using one of three upload routes. Every
 * tap that is not sent to promotion ends with a tracking event named after the title at that
 * index.
 */
package app.editor.dialogs;

import android.graphics.Bitmap;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import welmero.photoeditor.photoai.main.pro.promotion.activity.ProPromotionActivity;
import welmero.photoeditor.photoai.main.ui.activity.EditBaseActivity;
import welmero.photoeditor.photoai.main.ui.activity.EditEnhanceActivity;

import app.analytics.EasyTracker;
import app.foregroundservice.StringUtils;
import app.util.ArgBuilder;
import app.billing.LicenseChecker;
import app.photo.editor.main.business.event.enhance.SavedImageBeautyRequest;
import app.ui.adapter.FilterAdapter;
import app.edit.callback.EnhanceParamsCallback;
import app.edit.callback.EnhanceResultCallback;
import app.model.GuideItem;

/**
 * Both fields are set once by the constructor, so one listener serves one dialog and one list for
 * its whole life.
 */
public final class BeautyItemListener implements FilterAdapter.FilterListener {
    public final EnhanceDialog enhanceFragment;
    /**
     * A raw list whose entry at the selected index is cast to GuideItem for tracking, so every
     * index the adapter reports must be in range.
     */
    public final List items;

    public BeautyItemListener(EnhanceDialog enhanceDialog, List list) {
        this.enhanceFragment = enhanceDialog;
        this.items = list;
    }

    @Override
    public final void onItemSelected(GuideItem item, int index) {
        EnhanceDialog enhanceFragment = this.enhanceFragment;
        List items = this.items;
        Objects.requireNonNull(enhanceFragment);
        // Premium items, marked by showGif, are only applied for licensed users.
        if (item.showGif && !LicenseChecker.getInstance(enhanceFragment.context).isLicensed()) {
            // Moves the adapter highlight back to the first row. selectedIndex is left unchanged,
            // because the method returns before it is assigned.
            enhanceFragment.beautyAdapter.selectIndex(0);
            ProPromotionActivity.launch(enhanceFragment.getActivity(), "enhance_beauty");
            return;
        }
        // Stored before any branching, so the dialog records the new choice even when the result
        // arrives later through a callback.
        enhanceFragment.selectedIndex = index;
        // Row 0 means no beauty: the compare view is hidden (8 is View.GONE) and the original
        // bitmap is shown.
        if (index == 0) {
            enhanceFragment.compareView.setVisibility(8);
            enhanceFragment.imageView.setImageBitmap(enhanceFragment.originalBitmap);
        } else {
            // 0 is View.VISIBLE, so any non-zero row shows the compare view whether or not a
            // result exists yet.
            enhanceFragment.compareView.setVisibility(0);
            Bitmap cached = enhanceFragment.enhancedBitmap;
            // A null enhancedBitmap means there is no result to show yet. A request is only made
            // when the dialog has a listener; otherwise only the compare view changes.
            if (cached == null) {
                EnhanceDialog.EnhanceCallback callback = enhanceFragment.listener;
                if (callback != null) {
                    // The item's four int fields are widened to floats and passed as request
                    // parameters; a whitening of 0 is tracked below as no beauty.
                    float whitening = item.whitening;
                    float smoothing = item.smoothing;
                    float faceLifting = item.faceLifting;
                    float eyeEnlarging = item.eyeEnlarging;
                    // The cast requires the dialog's listener to be an
                    // EditEnhanceActivity.EnhanceCallback; any other implementation throws
                    // ClassCastException here.
                    EditEnhanceActivity.EnhanceCallback editor = (EditEnhanceActivity.EnhanceCallback) callback;
                    // The start time is recorded before the loading UI starts, so it covers the
                    // whole request.
                    editor.owner.requestStartTime = System.currentTimeMillis();
                    EditBaseActivity editBaseActivity = editor.owner;
                    editBaseActivity.startCreatingLoad(editBaseActivity.lastBarType);
                    EditBaseActivity activity = editor.owner;
                    // Base64 mode sends the bitmap through processBitmap with the four parameters.
                    // Otherwise a saved path is looked up first.
                    if (activity.useBase64Upload) {
                        EnhanceParamsCallback callback2 = new EnhanceParamsCallback(editor, whitening, smoothing, faceLifting, eyeEnlarging);
                        activity.processBitmap(callback2, activity.enhancedBitmap);
                    } else {
                        // The path is looked up by the enhancedBitmap key. An empty path, or one
                        // that fails StringUtils.matchesPattern, takes the temp-file route below.
                        String str = (String) activity.bitmapPaths.get(activity.enhancedBitmap);
                        if (!TextUtils.isEmpty(str) && StringUtils.matchesPattern(str)) {
                            SavedImageBeautyRequest params = new SavedImageBeautyRequest(whitening, smoothing, faceLifting, eyeEnlarging, str);
                            // An existing saved path lets the presenter submit the request
                            // directly, without writing the bitmap again.
                            editor.owner.getPresenter().submitBeauty(editor.owner.context, params);
                        } else {
                            EditBaseActivity activity4 = editor.owner;
                            EnhanceResultCallback callback3 = new EnhanceResultCallback(editor, whitening, smoothing, faceLifting, eyeEnlarging);
                            // The bitmap is written to a temp file first. EnhanceResultCallback
                            // carries the four parameters into the request made after the save.
                            activity4.saveTempFile(activity4.enhancedBitmap, callback3);
                        }
                    }
                    // A zero whitening is logged as "null", and any other value as "beauty_1".
                    if (whitening == 0.0f) {
                        EasyTracker instance = EasyTracker.getInstance();
                        HashMap simpleParams = ArgBuilder.createMap("beauty", "null");
                        simpleParams.put("source", editor.owner.modelName);
                        instance.trackEvent("CLK_BeautyEnhance", simpleParams);
                    } else {
                        EasyTracker instance2 = EasyTracker.getInstance();
                        HashMap simpleParams2 = ArgBuilder.createMap("beauty", "beauty_1");
                        simpleParams2.put("source", editor.owner.modelName);
                        instance2.trackEvent("CLK_BeautyEnhance", simpleParams2);
                    }
                }
            } else {
                enhanceFragment.imageView.setImageBitmap(cached);
            }
        }
        // Runs for row 0, cached results and new requests alike. A new request therefore logs
        // CLK_BeautyEnhance twice: once above with the beauty value and once here with the title.
        EasyTracker.getInstance().trackEvent("CLK_BeautyEnhance", EasyTracker.CommonParams.wrap(((GuideItem) items.get(index)).title));
    }
}
