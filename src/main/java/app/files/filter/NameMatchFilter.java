package app.files.filter;

import j$.util.function.Predicate;

import java.io.File;

/**
 * True only when the File's name equals the stored name character for character.
 */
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
