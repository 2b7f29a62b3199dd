package app.ads.core;

import android.app.Activity;

import androidx.annotation.NonNull;

// 广告展示器接口：定义了广告系统各类广告呈现器的获取与生命周期方法
// =================================================================================================
public interface AdPresenter {

    // PresenterListener - 广告呈现器事件监听器
    // 用于监听广告呈现器的初始化事件
    interface PresenterListener {
    }

    // =============================================================================================
    // 核心接口方法定义
    // =============================================================================================

    void start();

    // 获取应用开屏广告呈现器
    AdManager.AppOpenPresenter getAppOpenPresenter();

    // 依附到Activity
    void attach(Activity activity);

    // 获取原生广告呈现器
    AdManager.NativeAdPresenter<?, ?, ?> getNativeAdPresenter();

    // 设置监听器
    void setCallback(@NonNull PresenterListener listener);

    // 获取插页广告呈现器
    AdManager.InterstitialPresenter getInterstitialPresenter();

    // 获取广告展示器
    AdManager.AdShower getShower();

    // 销毁广告呈现器
    void destroy();

    // 获取激励广告呈现器
    AdManager.RewardedPresenter getRewardedPresenter();

    // 获取横幅广告呈现器
    AdManager.BannerPresenter getBannerPresenter();

    // 获取原生广告加载器
    AdManager.NativePresenter getNativeAdLoader();
}
