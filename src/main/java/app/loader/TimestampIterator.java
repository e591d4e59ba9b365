/*
 * Steps through a series of time values: next moves to the following one and returns whether it
 * exists. EMPTY holds none, so next returns false and both getters throw NoSuchElementException.
 */
package app.loader;

import java.util.NoSuchElementException;

public interface TimestampIterator {
    public static final TimestampIterator EMPTY = new TimestampIterator() {
        @Override
        public final long getCurrentTimeUs() {
            throw new NoSuchElementException();
        }

        @Override
        public final long getLastTimeUs() {
            throw new NoSuchElementException();
        }

        @Override
        public final boolean next() {
            return false;
        }
    };

    long getCurrentTimeUs();

    long getLastTimeUs();

    boolean next();
}
