package app.developer.view;

import android.content.Context;

import ai.app.lib.data.model.item.media.ItemC;
import ai.app.lib.data.model.item.picture.ItemB;
import app.model.image.ImageItem;

import lib.common.core.ui.mvp.presenter.Presenter;

/**
 * Presenter with one entry point per edit request: descratch, colorize, enhance, beauty, remove.
 */
public interface EditRequestPresenter extends Presenter {

    void submitDescratch(Context context, ItemB item);

    void submitColorize(Context context, ItemB item);

    void submitEnhance(Context context, ItemB item);

    void submitBeauty(Context context, ItemC item);

    void submitRemove(Context context, ImageItem item);
}
