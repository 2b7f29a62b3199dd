package app.developer.view;

import android.content.Context;

import app.model.dialog.AdsDialogItem;

import common.mvp.base.BaseView;

/**
 * View that shows an ads dialog built from an AdsDialogItem.
 */
public interface AdsPlacementView extends BaseView {

    void showAdsDialog(Context context, AdsDialogItem item);
}
