/*
 * Holds a lazily created singleton and the static TipStrategy shared with TipIndicator.
 */
package app.tip;

import androidx.annotation.NonNull;

/**
 * 系统提示框管理
 */
public class TipManager {
    public static TipManager instance;

    public static TipManager getInstance() {
        if (instance == null) {
            synchronized (TipManager.class) {
                if (instance == null) {
                    instance = new TipManager();
                }
            }
        }
        return instance;
    }

    @NonNull
    public TipOptions getOptions() {
        throw new IllegalStateException("Call init first!");
    }

    /**
     * TipIndicator's static initializer reads this and fills it when null; a value set before that
     * class loads takes precedence over ROM detection.
     */
    public static TipStrategy strategy;

}
