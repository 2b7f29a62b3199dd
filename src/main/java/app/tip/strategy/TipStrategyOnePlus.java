/*
 * Picks the window type of the floating tip on OnePlus systems.
 */
package app.tip.strategy;

import android.os.Build;
import android.view.WindowManager;

import app.tip.TipStrategy;

/**
 * OnePlus systems: a phone window before Android 8.
 */
public class TipStrategyOnePlus extends TipStrategy {

    @Override
    public int getWindowType() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return WindowManager.LayoutParams.TYPE_PHONE;
        }
        // From Android 8 on, it uses the base strategy's window type.
        return super.getWindowType();
    }
}
