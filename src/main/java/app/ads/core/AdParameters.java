/*
 * Static defaults for AdShowCallback: applyExtras ignores its argument and getExtras returns null.
 */
package app.ads.core;

import androidx.annotation.Nullable;

import java.util.Map;

// AdManager.AdShowCallback 的默认实现：不做任何处理
public final class AdParameters {
    public static void applyExtras(AdManager.AdShowCallback ignored) {
    }

    // 默认没有额外参数
    @Nullable
    public static Map getExtras(AdManager.AdShowCallback ignored) {
        return null;
    }
}
