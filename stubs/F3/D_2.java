// Stand-in for an internal class of ExoPlayer (R8-renamed inside the app; its fields and methods are not public in the library), referenced by merged runnables that only the player itself creates; the app never makes one.
package F3;

/** The audio renderer. */
public class D_2 {
    public l_2 F0 = new l_2();

    /** Its audio-sink listener. */
    public static class b_2 {
        public D_2 this$0;
    }
}
