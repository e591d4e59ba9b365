/*
 * Builds the per-gender directories and file paths for exercise videos under the app's filesDir,
 * using the plain directory names when male is true and the _woman names otherwise. Directory
 * getters create missing folders before returning. File getters join a directory with the video
 * name and pass the result through FileUtils.prepareFile.
 */
package app.video.cache

import android.content.Context
import java.io.File
import storage.FileUtils

object VideoStorePaths {
    @JvmStatic
    fun getVideoDataPath(context: Context, male: Boolean): String {
        val suffix = if (male) "exercise_video_data" else "exercise_video_data_woman"
        // Creates the folder if it is missing and returns its absolute path. For example, male
        // false gives filesDir/exercise_video_data_woman.
        return ensureDirAndGetPath(
            ensureDirAndGetPath("${context.filesDir}${File.separator}$suffix")
        )
    }

    @JvmStatic
    fun getVideoFile(context: Context, name: String, male: Boolean): File {
        // Cached copies carry an .mp4 extension, so name 12 gives 12_video.mp4 in the cache
        // directory. Data files from getVideoDataFile have no extension.
        return File("${getVideoCacheDir(context, male)}/${name}_video.mp4").also { FileUtils.prepareFile(it) }
    }

    /** [getVideoFile] for the video of the action [actionId]. */
    @JvmStatic
    fun getVideoFile(context: Context, actionId: Int, male: Boolean): File = getVideoFile(context, actionId.toString(), male)

    @JvmStatic
    fun getVideoCacheDir(context: Context, male: Boolean): File {
        val suffix = if (male) "exercise_video_cache" else "exercise_video_cache_woman"
        return File(ensureDirAndGetPath(ensureDirAndGetPath("${context.filesDir}${File.separator}$suffix"))).also { FileUtils.prepareDir(it) }
    }

    @JvmStatic
    fun getVideoDataFile(context: Context, name: String, male: Boolean): File {
        return File("${getVideoDataDir(context, male)}/${name}_video").also { FileUtils.prepareFile(it) }
    }

    @JvmStatic
    fun getVideoDataDir(context: Context, male: Boolean): File {
        return File(getVideoDataPath(context, male)).also { FileUtils.prepareDir(it) }
    }

    @JvmStatic
    fun getAndroidVideoPath(name: String, male: Boolean): String {
        val base = if (male) "exercise_video_data_android" else "exercise_video_data_woman_android"
        // Returns a relative path with no filesDir. For example, name 12 with male true gives
        // exercise_video_data_android/12_video.
        return "$base/${name}_video"
    }

    @JvmStatic
    fun ensureDirAndGetPath(path: String): String {
        val file = File(path)
        // The absolute path is returned even when mkdirs does not run.
        if (!file.exists()) file.mkdirs()
        return file.absolutePath
    }

    /** The same as [getVideoDataFile]: where the downloaded video [name] is kept. */
    @JvmStatic
    fun fileFor(context: Context, name: String, male: Boolean): File = getVideoDataFile(context, name, male)
}
