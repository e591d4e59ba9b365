package logs

import java.io.File

/** Appends a line of text to a log file; a failure to write is ignored. */
object TextFileWriter {
    @JvmStatic
    fun write(file: File, text: String) {
        try {
            file.parentFile?.mkdirs()
            file.appendText(text + "\n")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
