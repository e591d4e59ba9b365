// Stand-in for an internal class of the unserved Firebase measurement SDK (a consent status),
// referenced by the merged statement wrapper (app.workout.db.StatementWrapper).
package com.google.android.gms.measurement.internal;

public enum zzim {
    UNINITIALIZED,
    POLICY,
    DENIED,
    GRANTED
}
