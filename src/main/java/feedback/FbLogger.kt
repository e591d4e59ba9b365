package feedback

import android.content.Context
import android.util.Log
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// Log lines kept in a file that a feedback mail can attach; the file is cut when it grows too big.
object FbLogger {

    private const val TAG = "FbLogger"
    private const val MAX_SIZE = 256 * 1024L

    @JvmStatic
    fun logFile(context: Context): File = File(File(context.filesDir, "feedback"), "log.txt")

    @JvmStatic
    @Synchronized
    fun log(context: Context, message: String, level: Int) {
        Log.println(if (level in Log.VERBOSE..Log.ASSERT) level else Log.INFO, TAG, message)
        try {
            val file = logFile(context)
            file.parentFile?.mkdirs()
            if (file.length() > MAX_SIZE) {
                val text = file.readText()
                file.writeText(text.substring(text.length / 2))
            }
            val time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(Date())
            file.appendText("$time [$level] $message\n")
        } catch (e: Exception) {
            Log.w(TAG, "Cannot write log", e)
        }
    }
}
