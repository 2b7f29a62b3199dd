package app.files.filter;

import j$.util.function.Predicate;

import java.io.File;

/**
 * Shared stateless instance matching only files named exactly ai_avatar_current_purchase.
 */
public final class CurrentPurchaseFileFilter implements Predicate {
    public static final CurrentPurchaseFileFilter INSTANCE = new CurrentPurchaseFileFilter();

    @Override
    public final boolean test(Object file) {
        return ((File) file).getName().equals("ai_avatar_current_purchase");
    }
}
