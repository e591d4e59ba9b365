/*
 * A mutable int value holder with a static slot for one instance.
 */
package app.billing2;

public final class AckState {
    public static AckState instance = null;
    public int value = 0;
}
