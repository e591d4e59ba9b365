// Stand-in for an internal class of ExoPlayer (R8-renamed inside the app; its fields and methods are not public in the library), referenced by merged runnables that only the player itself creates; the app never makes one.
package u9;

/** The playback state: timeline, period id and positions. */
public class X_2 {
    public l0_2 a = new l0_2();
    public V9.t_2 b = new V9.t_2();
    public long d;
    public long r;
}
