package lib.common.core.ui.mvp.presenter;

/**
 * A screen's presenter. The screen hands itself over as the view when it is created, takes it
 * back when it is destroyed, and then destroys the presenter.
 */
public interface Presenter<V> {

    void takeView(V view);

    void dropView();

    void destroy();
}
