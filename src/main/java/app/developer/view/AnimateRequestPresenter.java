package app.developer.view;

import android.content.Context;

import ai.app.lib.data.model.item.photo.AnimateRequest;

import lib.common.core.ui.mvp.presenter.Presenter;

/**
 * Presenter of the animate editor: submits an animate request for the attached view.
 */
public interface AnimateRequestPresenter extends Presenter<AnimateResultView> {

    void submitRequest(Context context, AnimateRequest item);
}
