package app.engine

import android.util.Log

/** The log of the HTTP engine's call jobs (debug level, tag "HttpEngine"). */
object EngineLogging {
    @JvmField
    val logger = Logger("HttpEngine")

    class Logger(private val tag: String) {
        fun log(message: String) {
            Log.d(tag, message)
        }
    }
}
