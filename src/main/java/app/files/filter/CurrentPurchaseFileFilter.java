/*
 * Shared predicate accepting a File named exactly ai_avatar_current_purchase; an argument that is
 * not a File throws on the cast.
 */
package app.files.filter;

import java.io.File;
import java.util.function.Predicate;

public final class CurrentPurchaseFileFilter implements Predicate {
    public static final CurrentPurchaseFileFilter INSTANCE = new CurrentPurchaseFileFilter();

    @Override
    public final boolean test(Object file) {
        return ((File) file).getName().equals("ai_avatar_current_purchase");
    }
}
