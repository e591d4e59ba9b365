package app.rx;

import errors.CombinedException;

import java.util.concurrent.atomic.AtomicReference;

public final class AtomicThrowable extends AtomicReference<Throwable> {
    /** Adds the error unless already terminated; errors are combined when one is already held. */
    public final boolean addThrowable(Throwable th) {
        ReplaceSettings.Terminated terminated = ReplaceSettings.TERMINATED;
        while (true) {
            Throwable current = get();
            if (current == ReplaceSettings.TERMINATED) {
                return false;
            }
            Throwable combined = current == null ? th : new CombinedException(current, th);
            do {
                if (compareAndSet(current, combined)) {
                    return true;
                }
            } while (get() == current);
        }
    }

    /** Swaps in the terminal marker and returns the error held before. */
    public final Throwable terminate() {
        ReplaceSettings.Terminated terminated = ReplaceSettings.TERMINATED;
        Throwable th = get();
        ReplaceSettings.Terminated terminated2 = ReplaceSettings.TERMINATED;
        return th != terminated2 ? getAndSet(terminated2) : th;
    }
}
