package ads.admob;

import android.content.Context;

import app.ads.core.AdManager;
import app.ads.core.CallbackDispatcher;
import app.common.Logger;

/**
 * AdMob banners are requested when they are shown (BannerAdProvider), so there is nothing to
 * preload, pause or resume here.
 */
public class AdmobBannerPresenter implements AdManager.BannerPresenter {
    public static final Logger LOG = new Logger("AdmobBannerPresenter");

    public AdmobBannerPresenter(Context context, CallbackDispatcher callbackDispatcher) {
    }

    @Override
    public void pause() {
        LOG.debug("==> pauseLoadAd, nothing preloaded");
    }

    @Override
    public void resume() {
        LOG.debug("==> resumeLoadAd, nothing preloaded");
    }

    @Override
    public void loadAd() {
        LOG.debug("==> loadAd, banners load when shown");
    }
}
