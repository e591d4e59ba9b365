// Stand-in for an internal class of ExoPlayer (R8-renamed inside the app; its fields and methods are not public in the library), referenced by merged runnables that only the player itself creates; the app never makes one.
package F3;

/** A timed audio check of the player (app.dispatch.ActionRunnable kind 2). */
public class x_2 {
    public long k0;
    public Listener s = new Listener();

    public static class Listener {
        public Owner this$0 = new Owner();
    }

    public static class Owner {
        public boolean P0;
    }
}
