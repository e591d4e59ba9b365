/*
 * Runs a single static SDK call, z5_2.N(), each time it is run.
 */
package app.dispatch;

import com.inmobi.media.z5_2;

public final class NativeCleanupTask implements Runnable {
    @Override // java.lang.Runnable
    public final void run() {
        z5_2.N();
    }
}
