package app.ads.core;

import androidx.annotation.NonNull;

/**
 * Decides whether ads of a type may be shown at all; AdManager keeps one as its placement checker.
 */
public interface AdConfigHolder {
    boolean isAdEnabled(@NonNull AdType adType);
}
