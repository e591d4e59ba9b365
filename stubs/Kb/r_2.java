// Stand-in for an internal class of ExoPlayer (R8-renamed inside the app; its fields and methods are not public in the library), referenced by merged runnables that only the player itself creates; the app never makes one.
package Kb;

/** Checks of the player's assertions. */
public class r_2 {
    public static void c(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    public static void e(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}
