package app.monitor

import android.util.Log

// Process-wide switch for error reporting; uncaught errors are logged while it is on.
class ErrorMonitor private constructor() {

    var enabled: Boolean = false
        set(value) {
            val changed = field != value
            field = value
            if (value) {
                install()
            }
            if (changed) {
                MonitorRegistrar.dispatch(value)
            }
        }

    private var installed = false

    @Synchronized
    private fun install() {
        if (installed) {
            return
        }
        installed = true
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, throwable ->
            if (enabled) {
                Log.e("ErrorMonitor", "Uncaught exception in " + thread.name, throwable)
            }
            previous?.uncaughtException(thread, throwable)
        }
    }

    companion object {
        private val monitor = ErrorMonitor()

        @JvmStatic
        fun instance(): ErrorMonitor = monitor
    }
}
