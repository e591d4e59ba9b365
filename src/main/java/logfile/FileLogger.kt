package logfile

import android.content.Context
import java.io.File

/** Writes log lines ("priority tag: message") to a file; [instance] is null until [init] is called. */
class FileLogger private constructor(private val file: File) {

    fun write(priority: Int, tag: String, message: String) {
        try {
            file.appendText("" + System.currentTimeMillis() + " " + priority + " " + tag + ": " + message + "\n")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        @JvmStatic
        var instance: FileLogger? = null
            private set

        @JvmStatic
        fun init(context: Context) {
            instance = FileLogger(File(context.filesDir, "app_log.txt"))
        }
    }
}
