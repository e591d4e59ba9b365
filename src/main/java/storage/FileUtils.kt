package storage

import java.io.File

/** Makes sure files and folders can be written where the app keeps its data. */
object FileUtils {

    /** Creates [dir] (with its parents) when it is missing. */
    @JvmStatic
    fun prepareDir(dir: File) {
        if (!dir.exists()) {
            dir.mkdirs()
        }
    }

    /** Creates the folder of [file] when it is missing; the file itself is not created. */
    @JvmStatic
    fun prepareFile(file: File) {
        file.parentFile?.let { prepareDir(it) }
    }

    /** Same as [prepareDir]. */
    @JvmStatic
    fun ensureDir(dir: File) {
        prepareDir(dir)
    }
}
