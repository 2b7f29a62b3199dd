/*
 * Predicate that accepts a File only when its bare name equals the stored string; a null name
 * matches nothing.
 */
package app.files.filter;

import java.io.File;
import java.util.function.Predicate;

public final class FileNameFilter implements Predicate {
    public final String name;

    @Override
    public final boolean test(Object file) {
        return ((File) file).getName().equals(name);
    }

    public FileNameFilter(String str) {
        this.name = str;
    }
}
