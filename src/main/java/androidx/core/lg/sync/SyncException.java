/*
 * Checked exception with an optional message; the no-argument form leaves the message null.
 */
package androidx.core.lg.sync;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class SyncException extends Exception {

    public SyncException() {
        this(null, 1, null);
    }

    public SyncException(String str) {
        super(str);
    }

    public SyncException(String str, int mask, DefaultConstructorMarker marker) {
        // When bit 1 of mask is set, str is replaced by its default, null.
        this((mask & 1) != 0 ? null : str);
    }
}
