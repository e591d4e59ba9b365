package app.dispatch;

import com.inmobi.media.Ek;

/** Runnable wrapping a single static call. */
public final class InitRunnable implements Runnable {
    @Override
    public final void run() {
        Ek.d();
    }
}
