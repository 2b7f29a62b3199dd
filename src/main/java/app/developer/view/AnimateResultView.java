package app.developer.view;

import common.mvp.base.BaseView;

/**
 * View that shows an animate result path, or an error message.
 */
public interface AnimateResultView extends BaseView {

    void showResult(String resultPath);

    void showError(String errorMessage);
}
