// Stand-in for an internal class of ExoPlayer (R8-renamed inside the app; its fields and methods are not public in the library), referenced by merged runnables that only the player itself creates; the app never makes one.
package F3;

/** A dispatched audio event. */
public class f_2 implements Runnable {
    public final int kind;
    public final l_2 dispatcher;
    public final Object event;

    public f_2(int kind, l_2 dispatcher, Object event) {
        this.kind = kind;
        this.dispatcher = dispatcher;
        this.event = event;
    }

    @Override
    public void run() {
    }
}
