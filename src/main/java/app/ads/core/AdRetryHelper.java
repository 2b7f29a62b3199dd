/*
 * Schedules delayed ad reload attempts with a growing backoff: each scheduleRetry posts a
 * RetryAdRunnable on a main-looper handler and then bumps the attempt count, while reset, as the
 * native load listener calls on success, zeroes the count and drops pending retries.
 */
package app.ads.core;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import app.common.Logger;

import java.util.Random;

// 广告重试辅助类：处理广告加载失败时的重试逻辑
public final class AdRetryHelper {

    // 日志记录器
    public static final Logger LOG = new Logger("AdRetryHelper");

    // 处理器，用于延迟执行重试任务
    public final Handler handler;
    // 重试次数计数器
    public int retryCount = 0;

    // 接口：RetryCallback - 重试回调接口
    // 当需要重试广告加载时，会调用此接口的onRetry方法
    public interface RetryCallback {
        // 重试回调方法
        void onRetry();
    }

    // 构造函数
    // 创建一个新的AdRetryHelper实例，初始化处理器
    public AdRetryHelper() {
        this.handler = new Handler(Looper.getMainLooper());
    }

    // 重置重试状态
    // 将重试次数计数器重置为0，并清理handler中的所有待执行任务
    public void reset() {
        this.retryCount = 0;
        // Passing null removes every callback and message on this handler, cancelling all pending
        // retries.
        this.handler.removeCallbacksAndMessages(null);
    }

    // 安排重试任务
    // 延迟时间：min(retryInterval * (retryCount ^ 2), 30000) + random(0-500)ms
    // 延迟时间基于广告管理器配置中的重试间隔
    // 每次重试后retryCount会递增
    public void scheduleRetry(@NonNull RetryCallback callback) {
        // Needs a non-null config. With retryInterval 1000, calls give 0, 1000, 4000, 9000 ms and
        // so on, plus 0 to 499 ms jitter; from the seventh call (36000) the cap holds the base at
        // 30000.
        long delay = Math.min(AdManager.getInstance().config.retryInterval * ((long) this.retryCount * this.retryCount), 30000L) + new Random().nextInt(500);
        this.handler.postDelayed(new RetryAdRunnable(this, callback), delay);

        // 增加重试次数计数
        this.retryCount++;
    }
}
