/*
 * Calls the static yk.b each time it runs, and holds no state.
 */
package app.dispatch;

import com.inmobi.media.yk;

public final class StaticRunnable implements Runnable {
    @Override
    public final void run() {
        yk.b();
    }
}
