package feedback

import android.app.Application
import android.util.Log
import java.io.PrintWriter
import java.io.StringWriter

// Writes an uncaught exception to the feedback log, then hands it to the handler set before.
class CrashHandler(private val application: Application) : Thread.UncaughtExceptionHandler {

    private val previous: Thread.UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler()

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        try {
            val writer = StringWriter()
            throwable.printStackTrace(PrintWriter(writer))
            FbLogger.log(application, "crash in " + thread.name + "\n" + writer, Log.ERROR)
        } catch (e: Throwable) {
            // Nothing more can be done here
        }
        previous?.uncaughtException(thread, throwable)
    }
}
