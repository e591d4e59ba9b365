/*
 * Cannot be instantiated, because its only constructor throws NullPointerException.
 */
package app.workout;

public final class UtilityHolder {
    public UtilityHolder() {
        throw null;
    }
}
