package app.rx;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.internal.util.ExceptionHelper;

import java.util.concurrent.atomic.AtomicReference;

public final class AtomicThrowable extends AtomicReference<Throwable> {
    /** Adds the error unless already terminated; errors are combined when one is already held. */
    public final boolean addThrowable(Throwable th) {
        Throwable terminated = ExceptionHelper.TERMINATED;
        while (true) {
            Throwable current = get();
            if (current == ExceptionHelper.TERMINATED) {
                return false;
            }
            Throwable combined = current == null ? th : new CompositeException(current, th);
            do {
                if (compareAndSet(current, combined)) {
                    return true;
                }
            } while (get() == current);
        }
    }

    /** Swaps in the terminal marker and returns the error held before. */
    public final Throwable terminate() {
        Throwable terminated = ExceptionHelper.TERMINATED;
        Throwable th = get();
        Throwable terminated2 = ExceptionHelper.TERMINATED;
        return th != terminated2 ? getAndSet(terminated2) : th;
    }
}
