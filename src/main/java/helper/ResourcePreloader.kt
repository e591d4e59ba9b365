package helper

import android.content.Context
import app.action.WorkoutCache
import app.support.GenderSettings
import download.ExerciseResources
import files.ResourceFiles
import filedownload.FileDownloader
import urls.ResourceUrls
import util.NetworkUtils

/**
 * Fetches ahead of time the pictures and videos a workout will need, while a network is there:
 * those of the actions after the current one ([getNextResources]) and those of a whole workout
 * day ([preloadWorkout]).
 */
object ResourcePreloader {

    enum class PreloadMode { NEXT, ALL }

    @JvmStatic
    fun canPreload(context: Context): Boolean = NetworkUtils.isNetworkAvailable(context)

    /**
     * The files of day [index] of [workoutId]: of the actions after [currentIndex] ([PreloadMode.NEXT])
     * or of all of them; null when the workout cannot be loaded.
     */
    @JvmStatic
    fun getNextResources(
        context: Context,
        workoutId: Long,
        index: Int,
        currentIndex: Int,
        mode: PreloadMode
    ): ExerciseResources? {
        val workout = try {
            WorkoutCache.getWorkout(index, workoutId)
        } catch (e: Exception) {
            return null
        }
        val actions = workout.dataList ?: return null
        val from = if (mode == PreloadMode.NEXT) currentIndex + 1 else 0
        val descriptions = ArrayList<String>()
        val images = ArrayList<String>()
        val videos = ArrayList<String>()
        for (i in from until actions.size) {
            val exercise = workout.exerciseVoMap[actions[i].actionId] ?: continue
            descriptions.add(exercise.name)
            exercise.image?.let { if (it.isNotEmpty()) images.add(it) }
            if (exercise.videoUrl.isNotEmpty()) videos.add(exercise.videoUrl)
        }
        return ExerciseResources(workoutId, descriptions, images, GenderSettings.getGenderFlag(), videos)
    }

    /** Fetches every file of day [index] of [workoutId] that is not on the device yet. */
    @JvmStatic
    fun preloadWorkout(context: Context, workoutId: Long, index: Int, callback: PreloadCallback?) {
        val resources = getNextResources(context, workoutId, index, -1, PreloadMode.ALL) ?: return
        for (name in resources.names + resources.videoNames) {
            val file = ResourceFiles.getFile(context, name, resources.gender)
            FileDownloader.getInstance().download(ResourceUrls.getUrl(name, resources.gender), file, "", callback, name, 0)
        }
    }
}
