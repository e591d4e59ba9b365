package files

import android.content.Context
import java.io.File

/**
 * Where the exercise pictures and videos of each gender (1 male, 2 female) are kept:
 * `<files>/exercise_res/male|female/<name>`, and the download log beside them.
 */
object ResourceFiles {

    @JvmStatic
    fun getRootDir(context: Context): File = File(context.filesDir, "exercise_res")

    @JvmStatic
    fun getDir(context: Context, gender: Int): File =
        File(getRootDir(context), if (gender == 2) "female" else "male")

    @JvmStatic
    fun getFile(context: Context, name: String, gender: Int): File {
        val dir = getDir(context, gender)
        if (!dir.exists()) dir.mkdirs()
        return File(dir, name)
    }

    @JvmStatic
    fun getLogFile(context: Context): File {
        val dir = getRootDir(context)
        if (!dir.exists()) dir.mkdirs()
        return File(dir, "exercise_log.txt")
    }
}
