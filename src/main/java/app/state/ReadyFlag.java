/*
 * Holds a mutable ready flag, which the no-argument constructor sets false.
 */
package app.state;

public final class ReadyFlag {
    public boolean ready;

    public ReadyFlag() {
        this.ready = false;
    }

    public ReadyFlag(int value) {
    }
}
