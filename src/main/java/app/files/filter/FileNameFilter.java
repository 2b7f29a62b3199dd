package app.files.filter;

import j$.util.function.Predicate;

import java.io.File;

/**
 * Matches a File whose name equals the stored name exactly, case-sensitive.
 */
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
