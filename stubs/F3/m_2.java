// Stand-in for an internal class of ExoPlayer (R8-renamed inside the app; its fields and methods are not public in the library), referenced by merged runnables that only the player itself creates; the app never makes one.
package F3;

/** The audio sink. */
public class m_2 {
    /** Its configuration event. */
    public static class a_2 {
    }
}
