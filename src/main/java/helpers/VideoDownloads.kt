package helpers

import android.content.Context
import app.action.WorkoutCache
import instruction.DownloadFilter

/** The files a workout day needs on the device before it can play its videos. */
object VideoDownloads {

    /** The names of the video files and of the audio files of one workout day. */
    class FileSet(val videoNames: List<String>, val audioNames: List<String>)

    /**
     * The files of day [day] of [workoutId] that [filter] accepts: one video per action of the
     * day (named by its action id); the actions carry no audio files of their own. Null when the
     * workout cannot be loaded.
     */
    @JvmStatic
    fun collect(context: Context, workoutId: Long, day: Int, filter: DownloadFilter): FileSet? {
        val workout = WorkoutCache.findWorkout(day, workoutId) ?: return null
        val videos = workout.dataList.map { it.actionId.toString() }.filter { filter.accept(it) }.distinct()
        return FileSet(videos, emptyList())
    }
}
