package app.ads.core;

import android.content.Context;

import androidx.annotation.NonNull;

// 广告呈现器工厂接口，用于创建广告呈现器实例
// 该接口定义了创建广告呈现器的标准方法，允许不同的广告SDK实现自己的工厂类
public interface AdPresenterFactory {
    // 创建广告呈现器实例
    // context: 应用程序上下文
    // dispatcher: 回调分发器，用于处理广告事件
    // 返回: 广告呈现器实例，不能为null
    @NonNull
    AdPresenter createPresenter(@NonNull Context context, @NonNull CallbackDispatcher dispatcher);
}
