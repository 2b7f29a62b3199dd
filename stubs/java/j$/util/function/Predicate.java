package j$.util.function;

/**
 * Replacement for the desugared library's Predicate (the served library holds it under java.*): the
 * java.util.function one under the name the app's classes use.
 */
public interface Predicate<T> extends java.util.function.Predicate<T> {
}
