/*
 * Runs one of several debug-screen actions, chosen by the integer type, and treats target as a
 * different class in each case. The actions are: showing an upgrade toast, closing the streak
 * screen, saving a finished workout with its recent-workout summary, opening feedback, hiding a
 * loading view, or exposing a state flow. The type and target are fixed at construction, but the
 * cast happens only on invoke, so a mismatched pair fails with ClassCastException at that point
 * rather than when the object is built. Every branch returns Unit except the last, which returns a
 * flow, so the function type is () -> Any?.
 */
package app.debug.actions

import android.app.Activity
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup

import com.zaldadex.workout.data.model.RecentWorkout
import com.zaldadex.workout.data.model.Workout

import com.zaldadex.workout.framework.data.WorkoutProgressSp
import com.zaldadex.workout.framework.data.WorkoutSp
import com.zaldadex.workout.framework.feature.me.FeedbackActivity
import com.zaldadex.workout.framework.feature.me.SettingsController
import com.moloco.sdk.internal.ilrd.provider.d_2

import app.database.WorkoutRepository
import strings.StringDecoder
import app.tables.UnitSettings
import app.workout.activity.WorkoutBaseActivity
import app.action.DayListCache
import toast.ToastHelper
import auth.AuthUtils
import ralrerio.dumbbellapp.homeworkout.R
import ralrerio.dumbbellapp.homeworkout.debug.DebugActivityNew
import ralrerio.dumbbellapp.homeworkout.feature.streak.DayStreakActivity
import ralrerio.dumbbellapp.homeworkout.ui.activity.MyWorkoutReplaceActivity
import kotlinx.coroutines.flow.asStateFlow

class DebugActionHandler(
    private val target: Any?,
    private val type: Int
) : () -> Any? {

    /**
     * Keeps only the activity and fixes type 3, so invoking the result opens the feedback screen
     * from that activity.
     */
    constructor(controller: SettingsController, activity: Activity) : this(activity, 3)

    override fun invoke(): Any? {
        return when (type) {
            0 -> (target as DebugActivityNew).run {
                val adName = AuthUtils.getUserDisplayName().orEmpty()
                val message = getString(R.string.user_upgrade_success, adName)
                // With no display name, the plain message is shown with the success icon;
                // otherwise the name is highlighted inside the message.
                if (adName.isEmpty()) {
                    ToastHelper.show(
                        this,
                        findViewById<View>(android.R.id.content) as ViewGroup,
                        message,
                        R.drawable.lib_main_toast_ic_success,
                        null
                    )
                } else {
                    val color = Color.parseColor(StringDecoder.decode("", ""))
                    // Finds the name inside the formatted message; for a name of 5 characters
                    // found at index 10, the colour and bold spans cover 10 to 15. If the name is
                    // not found, start is -1 and the message is shown without any styling.
                    val start = message.indexOf(adName)
                    val end = start + adName.length
                    val spannable = SpannableString(message)
                    if (start != -1) {
                        spannable.setSpan(
                            ForegroundColorSpan(color),
                            start,
                            end,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        spannable.setSpan(
                            StyleSpan(Typeface.BOLD),
                            start,
                            end,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    ToastHelper.showSpannable(
                        this,
                        findViewById<View>(android.R.id.content) as ViewGroup,
                        spannable
                    )
                }
                Unit
            }
            1 -> (target as DayStreakActivity).run {
                finish()
                Unit
            }
            2 -> (target as WorkoutBaseActivity).run {
                val endTime = System.currentTimeMillis()
                val workout = Workout(
                    workoutId,
                    workoutIndex,
                    startTime,
                    endTime,
                    countdownSettings.exerciseTime,
                    countdownSettings.restTime,
                    countdownSettings.currentIndex,
                    countdownSettings.exercises.size,
                    countdownSettings.calories,
                    UnitSettings.kgToPound.toDouble()
                )
                // The safe calls mean that without a database session this insert is skipped, and
                // so is the recent-workout write below.
                WorkoutRepository.daoSession?.workoutDao?.insert(workout)
                WorkoutSp.lastWorkoutHistory = workout
                // When exit is not allowed, the percent and remaining-days fields are both -1
                // rather than computed from saved progress; otherwise remaining days is the plan's
                // day count minus the days at progress 100, e.g. 30 days with 12 complete gives
                // 18, and a missing progress record counts as 0 complete.
                val recentWorkout = RecentWorkout(
                    workoutId,
                    workoutIndex,
                    endTime,
                    if (isExitAllowed()) WorkoutProgressSp.getWorkoutPercent(workoutId)
                        .toFloat() else -1f,
                    // days of the plan that are not finished yet
                    if (isExitAllowed()) DayListCache.loadDayVos(
                        WorkoutProgressSp.contextLazy.value,
                        workoutId,
                        true
                    ).size - (WorkoutProgressSp.getWorkoutProgress(workoutId)?.dayProgress?.values?.filter { it.progress == 100 }?.size
                        ?: 0) else -1,
                    UnitSettings.kgToPound.toDouble()
                )
                val database = WorkoutRepository.daoSession
                if (database != null) {
                    // Keeps one recent entry per workoutId: an existing row is overwritten with
                    // the new values and its worked count raised by one, otherwise a new row is
                    // inserted.
                    val existing = database.recentWorkoutDao.load(recentWorkout.workoutId) as RecentWorkout?
                    if (existing != null) {
                        recentWorkout.workedCount = existing.workedCount + 1
                        WorkoutRepository.daoSession!!.recentWorkoutDao.update(recentWorkout)
                    } else {
                        WorkoutRepository.daoSession!!.recentWorkoutDao.insert(recentWorkout)
                    }
                }
                Unit
            }
            3 -> (target as Activity).run {
                FeedbackActivity.start(this, StringDecoder.decode("", ""), "")
                Unit
            }
            4 -> (target as MyWorkoutReplaceActivity).run {
                binding.loadingView.isIndeterminate = false
                binding.loadingView.visibility = View.GONE
                Unit
            }
            else -> (target as d_2).e.asStateFlow()
        }
    }
}
