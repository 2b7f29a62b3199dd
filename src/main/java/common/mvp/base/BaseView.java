package common.mvp.base;

/**
 * The view side of a screen's presenter: the screen implements it and hands itself to the
 * presenter.
 */
public interface BaseView {
}
