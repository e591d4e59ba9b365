package tracking

import diag.DiagnosticsReporter

/** The diagnostics reporter the application sets at start; events are reported only once it is set. */
object TrackerHolder {
    @JvmStatic
    var reporter: DiagnosticsReporter? = null

    /** The same reporter, under the name other callers use. */
    @JvmStatic
    val tracker: DiagnosticsReporter?
        get() = reporter
}
