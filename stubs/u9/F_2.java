// Stand-in for an internal class of ExoPlayer (R8-renamed inside the app; its fields and methods are not public in the library), referenced by merged runnables that only the player itself creates; the app never makes one.
package u9;

/** The player's internal loop. */
public class F_2 {
    /** A playback-info update posted by the loop. */
    public static class d_2 {
        public X_2 b = new X_2();
        public int c;
        public boolean d;
        public int e;
        public boolean f;
        public int g;
    }
}
