/*
 * Mutable holder for two int values, both zero until assigned.
 */
package app.state;

public final class IntPair {
    public int first;
    public int second;
}
