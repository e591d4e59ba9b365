// Stand-in for an internal class of ExoPlayer (R8-renamed inside the app; its fields and methods are not public in the library), referenced by merged runnables that only the player itself creates; the app never makes one.
package V9;

/** The id of a media period. */
public class t_2 {
    public Object a;

    public boolean a() {
        return false;
    }
}
