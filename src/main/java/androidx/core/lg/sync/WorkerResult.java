/*
 * Immutable outcome of a worker run: a code of RESULT_SUCCESS (1) or RESULT_FAIL (2) plus an error
 * message. The two-argument constructor is private, and the factories shown are Companion.success
 * and Companion.failure plus the static shortcuts to them. success() sets the message to the empty
 * string, while failure keeps whatever it is given, including null.
 */
package androidx.core.lg.sync;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class WorkerResult {

    public static final int RESULT_FAIL = 2;
    public static final int RESULT_SUCCESS = 1;
    private final int code;
    private final String errMsg;

    private WorkerResult(int code, String errMsg) {
        this.code = code;
        this.errMsg = errMsg;
    }

    public final int getCode() {
        return this.code;
    }

    public final String getErrMsg() {
        return this.errMsg;
    }

    /** The same as {@link #getErrMsg()}, under the name app.sync2.SyncManager reads (as it reads a BackupResult). */
    public final String getMessage() {
        return this.errMsg;
    }

    public WorkerResult(int code, String errMsg, int mask, DefaultConstructorMarker marker) {
        // When bit 2 of mask is set, errMsg takes its default, the empty string. For example,
        // success passes code 1, a null errMsg and mask 2, which ends as code 1 with errMsg "".
        this(code, (mask & 2) != 0 ? "" : errMsg);
    }

    public WorkerResult(int code, String errMsg, DefaultConstructorMarker marker) {
        this(code, errMsg);
    }

    public static final class Companion {
        private Companion() {
        }

        public final WorkerResult success() {
            return new WorkerResult(WorkerResult.RESULT_SUCCESS, null, 2, null);
        }

        public final WorkerResult failure(String errMsg) {
            // For example, failure("no network") gives code 2 with errMsg "no network". This path
            // applies no default, so a null message stays null.
            return new WorkerResult(WorkerResult.RESULT_FAIL, errMsg, null);
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final Companion Companion = new Companion(null);

    /** The same as Companion.success(), for Kotlin callers. */
    public static WorkerResult success() {
        return Companion.success();
    }

    /** The same as Companion.failure(errMsg), for Kotlin callers. */
    public static WorkerResult failure(String errMsg) {
        return Companion.failure(errMsg);
    }
}
