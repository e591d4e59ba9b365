// Stand-in for an internal class of ExoPlayer (R8-renamed inside the app; the asynchronous MediaCodec callback,
// package-private in the library with private fields, so it cannot be named from here), referenced by a merged
// runnable (app.dispatch.CountdownTask mode 1) that only the player itself creates; the app never makes one.
package L9;

public class g_2 {
    /** The lock guarding the callback's state. */
    public final Object a = new Object();
    /** The flushes still pending. */
    public long k;
    /** Whether the callback has been shut down. */
    public boolean l;
    /** The error to report to the codec user, if any. */
    public IllegalStateException m;

    /** Completes the flush: drops what the callback had queued. */
    public void a() {
        synchronized (a) {
            m = null;
        }
    }
}
