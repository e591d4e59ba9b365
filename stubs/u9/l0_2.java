// Stand-in for an internal class of ExoPlayer (R8-renamed inside the app; its fields and methods are not public in the library), referenced by merged runnables that only the player itself creates; the app never makes one.
package u9;

/** A timeline. */
public class l0_2 {
    public boolean p() {
        return true;
    }

    public b_2 g(Object uid, b_2 period) {
        return period;
    }

    /** A period of a timeline. */
    public static class b_2 {
        public long e;
    }
}
