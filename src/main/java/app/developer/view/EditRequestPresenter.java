/*
 * MVP presenter contract with one submit method per edit kind, each taking a Context. Descratch,
 * colorize and enhance share ModelEditRequest, while beauty takes a BeautyRequest and remove takes
 * an ImageItem.
 */
package app.developer.view;

import android.content.Context;

import ai.app.lib.data.model.item.media.BeautyRequest;
import ai.app.lib.data.model.item.picture.ModelEditRequest;
import app.model.image.ImageItem;

import lib.common.core.ui.mvp.presenter.Presenter;

/**
 * Presenter with one entry point per edit request: descratch, colorize, enhance, beauty, remove.
 */
public interface EditRequestPresenter extends Presenter {

    void submitDescratch(Context context, ModelEditRequest item);

    void submitColorize(Context context, ModelEditRequest item);

    void submitEnhance(Context context, ModelEditRequest item);

    void submitBeauty(Context context, BeautyRequest item);

    void submitRemove(Context context, ImageItem item);
}
