/*
 * Model type with a single constructor that takes a long start value.
 */
package app.avatar.model;

public class LongToken {
    public LongToken(long start) {
    }
}
