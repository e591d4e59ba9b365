/*
 * Holds a mutable active flag; the int constructor sets it true.
 */
package app.state;

public final class ActiveFlag extends StateBase {
    public boolean active;

    public ActiveFlag() {
    }

    public ActiveFlag(int value) {
        this.active = true;
    }
}
