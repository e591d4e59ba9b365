package reportsink

import android.content.Context
import feedback.FbLogger

// Writes the reports of ReportHelper to the feedback log.
class ReportSink(private val context: Context) {

    fun write(tag: String, message: String) {
        FbLogger.log(context.applicationContext, "$tag: $message", android.util.Log.INFO)
    }
}
