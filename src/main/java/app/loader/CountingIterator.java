/*
 * Counts up from -1: each next adds one and returns false once the value passes lastValue.
 * Example: lastValue 2 gives true for 0, 1 and 2, then false.
 */
package app.loader;

public abstract class CountingIterator implements TimestampIterator {
    public final long lastValue;
    public long currentValue;

    public CountingIterator(long lastValue) {
        this.lastValue = lastValue;
        currentValue = -1L;
    }

    @Override
    public final boolean next() {
        return !((currentValue += 1L) > lastValue);
    }
}
