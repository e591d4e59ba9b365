/*
 * Base screen for running a workout session: it reads the workout id and index from the launching
 * intent, builds countdown settings from the cached workout and its saved day progress, and stores
 * progress back as exercises advance or finish. The id and index fields are assigned only in
 * createCountdownSettings, so the progress reads and writes depend on it having run first.
 * Finishing and quitting both start a background task, and quitting can also reschedule a
 * reminder.
 */
package app.workout.activity

import ralrerio.dumbbellapp.homeworkout.R
import app.base.ThemedActivity
import app.settings.CountdownSettings
import app.debug.actions.DebugActionHandler
import app.errors.DefaultErrorHandler
import logging.AppLog as LogSink
import app.provider.Logger2
import app.reminder2.ReminderUtils
import lib.framework.main.common.locale.RtlUtils as ContextChecks
import app.state.ReadyFlag
import threading.BackgroundThread
import codec.StringCodec
import app.action.WorkoutCache
import android.content.Context
import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.data.vo.WorkoutVo
import com.zaldadex.workout.framework.data.WorkoutProgressSp

abstract class WorkoutBaseActivity : ThemedActivity() {
    /**
     * Order is fixed and the method is final, so subclasses change it only through the two hooks:
     * background task, then cleanup, then closing the activity.
     */
    final override fun finishWorkout() {
        startBackgroundTask()
        onFinishCleanup()
        finish()
    }

    override fun createCountdownSettings(): CountdownSettings? {
        // If the extras are missing, both values fall back to -1, which is then passed to the
        // cache lookup unchanged.
        workoutId = intent.getLongExtra(StringCodec.decode("", ""), -1L)
        workoutIndex = intent.getIntExtra(StringCodec.decode("", ""), -1)
        val workout = WorkoutCache.getWorkout(workoutIndex, workoutId)
        return CountdownSettings.create(object : Logger2() {
            override fun workoutVo(): WorkoutVo = workout
            override fun progress(): Int {
                // a finished day starts again from zero
                return WorkoutProgressSp.getDayProgress(workoutIndex, workoutId).progress
                    .let { if (it == 100) 0 else it }
            }
        })
    }

    final override fun canFinish(): Boolean = true

    override fun saveProgress(isFinish: Boolean) {
        // A day already at 100 percent is never rewritten, so a later partial index cannot lower
        // it.
        if (WorkoutProgressSp.getDayPercent(workoutIndex, workoutId) == 100) return
        if (workoutId > 100000L) {
            // With 12 exercises, finishing stores 12 of 12; leaving at current index 5 stores 5 of
            // 12.
            if (isFinish) {
                WorkoutProgressSp.saveDayProgress(
                    workoutIndex,
                    countdownSettings.exercises.size,
                    countdownSettings.exercises.size,
                    workoutId
                )
            } else {
                WorkoutProgressSp.saveDayProgress(
                    workoutIndex,
                    countdownSettings.currentIndex,
                    countdownSettings.exercises.size,
                    workoutId
                )
            }
        }
    }

    open fun isExitAllowed(): Boolean = false

    open fun onFinishCleanup() {}

    open fun startBackgroundTask() {
        // Each call starts a new thread, so a quit followed by a finish starts two.
        BackgroundThread(DebugActionHandler(this, 2)).start()
    }

    override fun attachBaseContext(baseContext: Context) {
        super.attachBaseContext(ContextChecks.wrap(baseContext))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The start time is taken after super.onCreate and logged together with the id and index.
        startTime = System.currentTimeMillis()
        val builder = StringBuilder()
        builder.append(StringCodec.decode("", ""))
        builder.append(workoutId)
        DefaultErrorHandler.appendValue(workoutIndex, "", "", builder)
        LogSink.log(builder.append(StringCodec.decode("", "")).append(startTime).toString())
    }

    override fun onQuitExerciseEvent(event: ReadyFlag) {
        super.onQuitExerciseEvent(event)
        startBackgroundTask()
        if (event.ready) {
            // The notification is cancelled before an alarm is scheduled under the same first
            // argument.
            ReminderUtils.cancelNotification(3, this)
            ReminderUtils.scheduleAlarmOffset(3, 1800000L, this, StringCodec.decode("", ""))
            Toast.makeText(this, getString(R.string.new_discovery), Toast.LENGTH_LONG).show()
        }
    }


    companion object {
        const val FLAG_NONE = 0
    }

}
