package j$.util.function;

/**
 * Replacement for the desugared library's BinaryOperator (the served library holds it under java.*): the
 * java.util.function one under the name the app's classes use.
 */
public interface BinaryOperator<T> extends java.util.function.BinaryOperator<T> {
}
