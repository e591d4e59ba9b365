/*
 * Holds one static method with an empty body, so calling it has no effect.
 */
package app.dispatch;

public final class NoOpHelper {
    public static void noOp() {
    }
}
