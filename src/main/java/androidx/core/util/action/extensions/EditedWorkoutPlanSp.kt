package androidx.core.util.action.extensions

import android.content.Context
import appcontext.AppContextHolder

/**
 * Where the user's edited actions of day [day] of plan [workoutId] are kept: a preferences file
 * of their own, read through [context] by the screens that show the day.
 */
class EditedWorkoutPlanSp(@JvmField val workoutId: Long, @JvmField val day: Int) {

    /** The application context the preferences are opened with. */
    val context: Context
        get() = AppContextHolder.get()
}
