package app.util2

import androidx.appcompat.app.AppCompatActivity as ActivityWrapper
import android.app.Activity
import android.content.res.Configuration
import android.os.Build
import android.view.WindowManager
import androidx.fragment.app.Fragment
import app.base2.BaseFragment
import app.base2.BaseFragment as BaseWorkoutFragment
import app.window.CutoutHelper as WindowHelper
import ralrerio.dumbbellapp.homeworkout.ui.activity.ExerciseActivity
import androidx.fragment.app.Fragment as SettingsFragment
import analytics.ActivityLogger
fun Fragment.getExerciseIndex(): Int {
    val act = getActivity()
    if (act != null && act is ExerciseActivity) {
        return act.exerciseIndex
    }
    return -1
}

fun Fragment.getExerciseTime(): Long {
    val act = getActivity()
    if (act != null && act is ExerciseActivity) {
        return act.exerciseTime
    }
    return -1
}

/** The id of the workout the fragment's workout screen runs, or -1 (see [ActivityExtKt.getWorkoutId]). */
fun Fragment.getWorkoutId(): Long = ActivityExtKt.getWorkoutId(this)

/** The index of the workout day the fragment's workout screen runs, or -1. */
fun Fragment.getWorkoutDay(): Int = getExerciseIndex()

/** [getExerciseIndex] of [fragment], for callers that pass the fragment as an argument. */
@JvmName("exerciseIndexOf")
fun getExerciseIndex(fragment: Fragment): Int = fragment.getExerciseIndex()

/** [getExerciseTime] of [fragment], for callers that pass the fragment as an argument. */
@JvmName("exerciseTimeOf")
fun getExerciseTime(fragment: Fragment): Long = fragment.getExerciseTime()

fun SettingsFragment.isLandscape(): Boolean {
    val cfg = getResources().configuration
    if (cfg!=null && cfg.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        return true
    }
    return false
}

fun ActivityWrapper.setFullscreen() {
    val window = getWindow()
    val attrs: WindowManager.LayoutParams = window.getAttributes()
    attrs.flags = attrs.flags or WindowManager.LayoutParams.FLAG_FULLSCREEN
    window.attributes = attrs
}

fun BaseFragment.logError(event: String?, detail: String) {
    val act = getActivity()
    if (act != null)
        act.logActivityError(event, detail)
}

fun Activity.logActivityError(event: String?, detail: String) {
    ActivityLogger.log(this, event, detail)
}

/** [logError] of [fragment] without a detail, for callers that pass the fragment as an argument. */
fun logError(fragment: Fragment, event: String?) {
    fragment.activity?.logActivityError(event, "")
}

/** [logError] of [fragment], for callers that pass the fragment as an argument. */
fun logFragmentError(fragment: Fragment, event: String?, detail: String) {
    fragment.activity?.logActivityError(event, detail)
}

/** [logActivityError] of [activity], for callers that pass the activity as an argument. */
@JvmName("logActivityErrorOf")
fun logActivityError(activity: Activity, event: String?, detail: String) = activity.logActivityError(event, detail)

fun BaseWorkoutFragment.logWorkoutError(event: String?) {
    logError(event, "")
}

fun ActivityWrapper.setTranslucentStatusBar() {
    try {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val window = getWindow()
            val attributes: WindowManager.LayoutParams = window.getAttributes()
            WindowHelper.applyCutout(attributes)
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.attributes = attributes
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/** [setFullscreen] of [activity], for callers that pass the activity as an argument. */
@JvmName("setFullscreenOf")
fun setFullscreen(activity: ActivityWrapper) = activity.setFullscreen()

/** [setTranslucentStatusBar] of [activity], for callers that pass the activity as an argument. */
@JvmName("setTranslucentStatusBarOf")
fun setTranslucentStatusBar(activity: ActivityWrapper) = activity.setTranslucentStatusBar()

/**
 * The helpers of this file under the name of the file, for callers that call them as
 * `ActivityExtKt.x(...)` (Java callers and the workout pages).
 */
object ActivityExtKt {
    @JvmStatic
    fun getExerciseIndex(fragment: Fragment): Int = fragment.getExerciseIndex()

    @JvmStatic
    fun getExerciseTime(fragment: Fragment): Long = fragment.getExerciseTime()

    /** The id of the workout the fragment's workout screen runs, or -1. */
    @JvmStatic
    fun getWorkoutId(fragment: Fragment): Long {
        val act = fragment.activity
        return if (act is ExerciseActivity) act.workoutId else -1L
    }

    /** The same as [getWorkoutId] (the name the older workout pages use). */
    @JvmStatic
    fun getWorkoutType(fragment: Fragment): Long = getWorkoutId(fragment)

    /** The index of the workout day the fragment's workout screen runs, or -1. */
    @JvmStatic
    fun getWorkoutDay(fragment: Fragment): Int = fragment.getExerciseIndex()

    /** The same as [getWorkoutDay] (the name the older info page uses). */
    @JvmStatic
    fun getWorkoutLevel(fragment: Fragment): Int = getWorkoutDay(fragment)

    @JvmStatic
    fun isLandscape(fragment: Fragment): Boolean = fragment.isLandscape()

    /** Sends an analytics event for [activity]. */
    @JvmStatic
    fun sendEvent(activity: Activity, event: String?, detail: String) = activity.logActivityError(event, detail)
}
