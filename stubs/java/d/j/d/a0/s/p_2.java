package d.j.d.a0.s;

/**
 * Stand-in for a Firebase remote-config value under its obfuscated name: text a and source b
 * (0 none, 1 default, 2 remote).
 */
public class p_2 {
    public final String a;
    public final int b;

    public p_2(String value, int source) {
        this.a = value;
        this.b = source;
    }
}
