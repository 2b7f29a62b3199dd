package j$.util.concurrent;

/**
 * Replacement for the desugared library's ConcurrentHashMap (the served library holds it under
 * java.*): the java.util.concurrent one under the name the app uses.
 */
public class ConcurrentHashMap<K, V> extends java.util.concurrent.ConcurrentHashMap<K, V> {
}
