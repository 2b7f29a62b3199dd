package app.developer.view;

import app.filter.model.NamedBitmap;

import common.mvp.view.ActionView;

/**
 * View that shows push info with a bitmap and push status text.
 */
public interface PushInfoView extends ActionView {

    void showPushInfo(NamedBitmap namedBitmap);

    void showPushStatus(int printType, String text);
}
