package app.developer.view;

import app.filter.model.NamedBitmap;

import common.mvp.base.BaseView;

/**
 * View that shows a remove result bitmap, or an error code and message.
 */
public interface RemoveResultView extends BaseView {

    void showResult(NamedBitmap namedBitmap);

    void showError(int errorCode, String message);
}
