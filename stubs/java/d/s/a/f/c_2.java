package d.s.a.f;

/**
 * Replacement for the banner view pager's settings (obfuscated names): b looping, c auto-play,
 * and the indicator and page settings i, l and m.a_4 that the one caller sets. The replacement
 * pager has no looping, auto-play or indicator; the settings are only kept.
 */
public class c_2 {
    public boolean b;
    public boolean c;
    public int i;
    public int l;
    public final Indicator m = new Indicator();

    /** Indicator settings. */
    public static final class Indicator {
        public int a_4;
    }
}
