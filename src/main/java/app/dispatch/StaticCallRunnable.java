/*
 * Calls the static com.inmobi.media.y3_2.a each time it runs, and holds no state.
 */
package app.dispatch;

public final class StaticCallRunnable implements Runnable {
    @Override
    public final void run() {
        com.inmobi.media.y3_2.a();
    }
}
