/*
 * Mutable holder for one int count, zero until it is assigned.
 */
package app.state;

public final class Counter {
    public int count;

}
