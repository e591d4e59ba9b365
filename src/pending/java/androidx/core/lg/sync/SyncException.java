package androidx.core.lg.sync;

import p0.r.c.f;

public class SyncException extends Exception {

    public SyncException() {
        this(null, 1, null);
    }

    public SyncException(String str) {
        super(str);
    }

    /**
     * When bit 0 of mask is set, str was omitted and the message becomes null.
     */
    public SyncException(String str, int mask, f marker) {
        this((mask & 1) != 0 ? null : str);
    }
}
