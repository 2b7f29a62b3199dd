/*
 * Gives a native ad to a presenter that asked for one: if the manager's native loader is ready the
 * ad is consumed into the presenter, otherwise the presenter is pushed onto AdEventDispatcher's
 * presenters, which NativeAdLoadedListener pops after the next successful load.
 */
package app.ads.core;

// 原生广告已就绪时直接交给呈现器，否则将呈现器放入等待队列
public final class PresentNativeAdRunnable implements Runnable {
    public final AdManager.NativeAdPresenter presenter;
    public final AdManager manager;

    public PresentNativeAdRunnable(AdManager adManager, AdManager.NativeAdPresenter nativeAdPresenter) {
        this.manager = adManager;
        this.presenter = nativeAdPresenter;
    }

    @Override
    public final void run() {
        AdManager manager = this.manager;
        AdManager.NativeAdPresenter presenter = this.presenter;
        // nativePresenter must be set, or this throws NullPointerException.
        if (manager.nativePresenter.isReady()) {
            AdManager.LOG.debug("Native ad is ready, consume ad directly");
            manager.nativePresenter.consume(presenter);
        } else {
            AdManager.LOG.debug("Native ad is not ready, push presenter");
            AdEventDispatcher.getInstance().presenters.push(presenter);
        }
    }
}
