/*
 * A mutable box for one int, starting at 0.
 */
package app.workout;

public final class CounterHolder {
    public int value;
}
