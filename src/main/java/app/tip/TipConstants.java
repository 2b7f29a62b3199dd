/*
 * Holds shared integer constants for the tip package; NONE is zero.
 */
package app.tip;

public class TipConstants {
    public static final int NONE = 0;
}
