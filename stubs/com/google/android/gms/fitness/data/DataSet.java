// Stand-in for Google Fit (com.google.android.gms:play-services-fitness), not served by Maven
// Central: Google Fit is not reachable here, so every read fails and no data comes back.
// The readings of one data type.
package com.google.android.gms.fitness.data;

import java.util.Collections;
import java.util.List;

public final class DataSet {
    private final DataType dataType;
    private final List<DataPoint> dataPoints;

    public DataSet(DataType dataType) {
        this.dataType = dataType;
        this.dataPoints = Collections.emptyList();
    }

    public DataType getDataType() {
        return dataType;
    }

    public List<DataPoint> getDataPoints() {
        return dataPoints;
    }

    public boolean isEmpty() {
        return dataPoints.isEmpty();
    }
}
