/*
 * Predicate matching a File whose name equals the given string exactly, case included; the parent
 * path is ignored.
 */
package app.files.filter;

import java.io.File;
import java.util.function.Predicate;

public final class ExactNameFilter implements Predicate {
    public final String name;

    @Override
    public final boolean test(Object file) {
        return ((File) file).getName().equals(name);
    }

    public ExactNameFilter(String str) {
        this.name = str;
    }
}
