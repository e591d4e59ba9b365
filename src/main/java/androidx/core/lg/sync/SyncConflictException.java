/*
 * Checked exception whose only state is the message passed to its constructor.
 */
package androidx.core.lg.sync;

public final class SyncConflictException extends Exception {

    public SyncConflictException(String str) {
        super(str);
    }
}
