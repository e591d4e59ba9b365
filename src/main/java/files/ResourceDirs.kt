package files

import android.content.Context

/** Whether the exercise files of a gender have been downloaded. */
object ResourceDirs {
    @JvmStatic
    fun isReady(context: Context, gender: Int): Boolean {
        val dir = ResourceFiles.getDir(context, gender)
        return dir.isDirectory && (dir.list()?.isNotEmpty() == true)
    }
}
