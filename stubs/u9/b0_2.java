// Stand-in for an internal class of ExoPlayer (R8-renamed inside the app; its fields and methods are not public in the library), referenced by merged runnables that only the player itself creates; the app never makes one.
package u9;

/** A timeline made of the timelines of several media items. */
public class b0_2 extends l0_2 {
    public Object[] i = new Object[0];
}
