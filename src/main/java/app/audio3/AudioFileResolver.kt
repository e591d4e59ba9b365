package app.audio3

import android.content.Context
import java.io.File
import java.io.IOException

/** Gives the real path of a voice sound file (links and "." / ".." parts resolved). */
object AudioFileResolver {

    @JvmStatic
    fun resolve(context: Context, file: File): File {
        return try {
            file.canonicalFile
        } catch (e: IOException) {
            e.printStackTrace()
            file.absoluteFile
        }
    }
}
