package app.tip.strategy;

import android.os.Build;
import android.view.WindowManager;

import app.tip.TipStrategy;

/**
 * Vivo systems: a toast window before Android 8, which needs no overlay grant.
 */
public class TipStrategyGeneric extends TipStrategy {

    @Override
    public int getWindowType() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return WindowManager.LayoutParams.TYPE_TOAST;
        }
        return super.getWindowType();
    }
}
