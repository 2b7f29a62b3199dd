package k;

/**
 * Stand-in for okhttp's Call under its obfuscated name.
 */
public interface e_2 {
    void enqueue(f_2 callback);
}
