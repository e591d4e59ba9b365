// Stand-in for an internal class of the unserved Firebase measurement SDK (consent settings),
// referenced by the merged statement wrapper (app.workout.db.StatementWrapper).
package com.google.android.gms.measurement.internal;

public final class zzin {
    private zzin() {
    }

    /** Reads one consent character: '+' policy, '0' denied, '1' granted, anything else not set. */
    public static zzim b(char c) {
        switch (c) {
            case '+':
                return zzim.POLICY;
            case '0':
                return zzim.DENIED;
            case '1':
                return zzim.GRANTED;
            default:
                return zzim.UNINITIALIZED;
        }
    }
}
