package app.developer.view;

import app.filter.model.NamedBitmap;

import common.mvp.base.BaseView;

/**
 * View that shows push info with a bitmap and push status text.
 */
public interface PushStatusView extends BaseView {

    void showPushInfo(NamedBitmap namedBitmap);

    void showPushStatus(int printType, String beforeLogOutText);
}
