/*
 * State holding a mutable int value, which the no-argument constructor sets to zero.
 */
package app.state;

public final class IntState extends StateBase {
    public int value;

    public IntState() {
        this.value = 0;
    }

    public IntState(int value) {
    }
}
