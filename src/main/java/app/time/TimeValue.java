/*
 * Immutable value that splits a raw count into seconds and nanos. It also offers a shared INFINITE
 * constant, flagged by isInfinite.
 */
package app.time;

import org.jetbrains.annotations.NotNull;

public final class TimeValue {
    @NotNull
    public static final TimeValue INFINITE = new TimeValue(4611686018427387903L, true);
    public final long rawValue;

    public final boolean isInfinite;
    public final long seconds;
    public final long nanos;

    static {
        new TimeValue(Long.MAX_VALUE, false);
    }

    public TimeValue(long rawValue, boolean isInfinite) {
        this.rawValue = rawValue;
        this.isInfinite = isInfinite;
        // Uses integer division and remainder by 10. For example, rawValue 25 gives seconds 2 and
        // nanos 5; -25 gives -2 and -5, because Java truncates toward zero.
        this.seconds = this.rawValue / 10;
        this.nanos = this.rawValue % 10;
    }
}
