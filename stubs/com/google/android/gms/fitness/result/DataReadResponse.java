// Stand-in for Google Fit (com.google.android.gms:play-services-fitness), not served by Maven
// Central: Google Fit is not reachable here, so every read fails and no data comes back.
// The answer to a history read.
package com.google.android.gms.fitness.result;

import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;

public class DataReadResponse {
    public DataSet getDataSet(DataType dataType) {
        return new DataSet(dataType);
    }
}
