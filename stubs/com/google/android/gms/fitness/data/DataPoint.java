// Stand-in for Google Fit (com.google.android.gms:play-services-fitness), not served by Maven
// Central: Google Fit is not reachable here, so every read fails and no data comes back.
// One reading.
package com.google.android.gms.fitness.data;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class DataPoint {
    private final long timestampNanos;
    private final Map<Field, Value> values;

    DataPoint(long timestampNanos, Map<Field, Value> values) {
        this.timestampNanos = timestampNanos;
        this.values = values;
    }

    public Value getValue(Field field) {
        return values.get(field);
    }

    public long getTimestamp(TimeUnit timeUnit) {
        return timeUnit.convert(timestampNanos, TimeUnit.NANOSECONDS);
    }
}
