package app.developer.view;

import android.content.Context;

import app.model.dialog.AdsDialogItem;

import lib.common.core.ui.mvp.presenter.Presenter;

/**
 * View that shows an ads dialog built from an AdsDialogItem.
 */
public interface AdsPlacementView extends Presenter {

    void showAdsDialog(Context context, AdsDialogItem item);
}
