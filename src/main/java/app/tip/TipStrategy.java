package app.tip;

import android.os.Build;
import android.view.WindowManager;

/**
 * 不同 ROM 的悬浮窗适配策略
 *
 * @see app.tip.strategy.TipStrategyFallback
 * @see app.tip.strategy.TipStrategyGeneric
 * @see app.tip.strategy.TipStrategyNewOs
 * @see app.tip.strategy.TipStrategyOnePlus
 * @see app.tip.strategy.TipStrategyOppo
 * @see app.tip.strategy.TipStrategyPropBased
 * @see app.tip.strategy.TipStrategyRomB
 */
public abstract class TipStrategy {

    /**
     * 获取悬浮窗的 window type
     */
    public int getWindowType() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        }
        return WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
    }
}
