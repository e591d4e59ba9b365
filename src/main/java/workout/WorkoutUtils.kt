package workout

import android.app.Activity
import android.content.Context
import org.jetbrains.anko.internals.AnkoInternals
import app.audio3.AudioPaths
import app.support.GenderSettings
import java.io.File

/** Files and workouts of the debug screens. */
object WorkoutUtils {

    /**
     * The voice file of the exercise named [name] for the resource set [resourceType] (a gender
     * value: the woman's set for GenderSettings.FEMALE, else the man's).
     */
    @JvmStatic
    fun getExerciseFile(context: Context, name: String, resourceType: Int): File =
        AudioPaths.getAudioFile(context, name, resourceType != GenderSettings.FEMALE)

    /** Opens the screen [cls] with the extras given as name-value pairs. */
    @JvmStatic
    fun launchActivity(context: Context, cls: Class<out Activity>, vararg params: Pair<String, Any?>) =
        AnkoInternals.internalStartActivity(context, cls, params)

    /** Opens the screen [cls] without extras. */
    @JvmStatic
    fun startActivity(context: Context, cls: Class<out Activity>) = launchActivity(context, cls)

    /**
     * The workout of plan [workoutId] on day [day] (0-based), or null when it cannot be loaded.
     * [db] is the workout database session the plan's data stands in.
     */
    @JvmStatic
    fun getWorkoutVo(db: workoutdb.WorkoutDatabase?, workoutId: Long, day: Int): androidx.lifecycle.data.vo.WorkoutVo? =
        app.action.WorkoutCache.findWorkout(day, workoutId)
}
