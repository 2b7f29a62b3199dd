package lib.common.core.ui.mvp.presenter;

/**
 * Keeps the attached view in {@link #view} (null while none is attached) and tells subclasses
 * when it comes and goes.
 */
public class BasePresenter<V> implements Presenter<V> {
    public V view;

    @Override
    public final void takeView(V view) {
        this.view = view;
        attachView(view);
    }

    @Override
    public final void dropView() {
        onViewDetached();
        this.view = null;
    }

    @Override
    public final void destroy() {
        onDestroyed();
    }

    /*
     * Called once the view is stored in the view field.
     */
    public void attachView(V view) {
    }

    /*
     * Called while the view field still holds the view.
     */
    public void onViewDetached() {
    }

    public void onDestroyed() {
    }
}
