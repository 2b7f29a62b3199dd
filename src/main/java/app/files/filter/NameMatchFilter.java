/*
 * Predicate comparing a File's name, without directories, to the string fixed at construction; the
 * match is exact.
 */
package app.files.filter;

import java.io.File;
import java.util.function.Predicate;

public final class NameMatchFilter implements Predicate {
    public final String name;

    @Override
    public final boolean test(Object file) {
        return ((File) file).getName().equals(name);
    }

    public NameMatchFilter(String str) {
        this.name = str;
    }
}
