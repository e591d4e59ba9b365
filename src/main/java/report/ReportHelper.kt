package report

import reportsink.ReportSink

// Reports go to the sink the app sets at start.
object ReportHelper {

    @JvmStatic
    var sink: ReportSink? = null

    @JvmStatic
    fun report(tag: String, message: String) {
        sink?.write(tag, message)
    }
}
