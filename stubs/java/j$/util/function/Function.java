package j$.util.function;

/**
 * Replacement for the desugared library's Function (the served library holds it under java.*): the
 * java.util.function one under the name the app's classes use.
 */
public interface Function<T, R> extends java.util.function.Function<T, R> {
}
