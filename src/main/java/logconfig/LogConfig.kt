package logconfig

/** The file-log settings in force; null while logging to a file is off (the default). */
class LogConfig(val enabled: Boolean) {
    companion object {
        @JvmStatic
        var current: LogConfig? = null

        /** The application while diagnostic logging is on; null (the default) while it is off. */
        @JvmStatic
        var app: android.app.Application? = null
    }
}
