package diag

import android.util.Log
import diagimpl.DiagnosticsDelegate

// Reports diagnostic messages to the log and, when one is set, to the in-memory delegate.
class DiagnosticsReporter {

    fun report(tag: String, message: String) {
        Log.d(tag, message)
        delegate?.record(tag, message)
    }

    companion object {
        @JvmStatic
        var delegate: DiagnosticsDelegate? = null
    }
}
