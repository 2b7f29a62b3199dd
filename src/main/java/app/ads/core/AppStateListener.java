package app.ads.core;

import com.velvotra.core.AdsAppStateController;

// =================================================================================================
// 应用状态监听器实现类
// 用于监听应用程序的前台/后台状态变化，控制广告加载策略
// =================================================================================================
public class AppStateListener implements AdsAppStateController.AppStateListener {
    // 广告管理器实例
    public final AdManager manager;

    public AppStateListener(AdManager adManager) {
        this.manager = adManager;
    }

    /**
     * 当应用进入后台时调用
     * 暂停广告加载
     */
    @Override
    public void onAppGoBackground() {
        // 记录日志
        AdManager.LOG.debug("==> onAppGoBackground");
        // 检查广告管理器是否已初始化且存在Activity
        if (this.manager.initialized && ActivityHolder.getInstance().activity != null) {
            // Presenters are paused only when initialized with an activity held, and none of them
            // is null-checked. The app-open presenter is paused regardless of this check.
            AdManager.LOG.info("Pause ads loading");
            AdManager manager = this.manager;
            AdManager.LOG.debug("==> pauseLoadAds");
            manager.appOpenPresenter.pause();
            manager.interstitialPresenter.pause();
            manager.rewardedPresenter.pause();
            manager.bannerPresenter.pause();
            manager.nativePresenter.pause();
        }
        // 暂停应用开屏广告呈现器
        this.manager.appOpenPresenter.pause();
    }

    /**
     * 当应用进入前台时调用
     * 恢复广告加载
     */
    @Override
    public void onAppGoForeground() {
        // 记录日志
        AdManager.LOG.debug("==> onAppGoForeground");
        // 检查广告管理器是否已初始化且存在Activity
        if (this.manager.initialized && ActivityHolder.getInstance().activity != null) {
            // Presenters resume only under the same conditions used for pausing. The app-open
            // presenter resumes in every case.
            AdManager.LOG.info("Resume ads loading");
            AdManager.resumeLoadAds(this.manager);
        }
        // 恢复应用开屏广告呈现器
        this.manager.appOpenPresenter.resume();
    }
}
