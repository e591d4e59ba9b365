/*
 * Connects an activity to step-counter updates. When the reminder setting is on, construction
 * registers a local broadcast receiver and may start the counter service. A Handler then sends a
 * broadcast to the app's own package 100 ms later. Incoming broadcasts with the matching action
 * log the current steps and calories, and when pendingStepUpdate is set they post a
 * ProgressUpdateTask to the main looper. release undoes the registration and drops the activity
 * reference. The companion StepStats sums weekly calories from StepInfoDb and writes the step goal
 * and the counting switch.
 */
package app.support

import android.app.Activity
import app.analytics.AnalyticsRegistry
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.input.keys.StepInfoDb
import app.params.decodeString
import app.steps.CrashLogger
import app.steps.StepUtils
import app.support.StepCounterConfig.handleStepCounter
import datetime.DateUtils
import datetime.DateUtils as StepDateUtils
import app.workout.ui3.ProgressUpdateTask
import com.zaldadex.workout.framework.data.WorkoutSp
import ralrerio.dumbbellapp.homeworkout.view.DailyStepView.StepUpdateTask

class StepDataReceiver(activity: Activity?) : BroadcastRegistration.BroadcastListener {
    var activity: Activity? = null

    var pendingStepUpdate: StepUpdateTask? = null
    var receiver: BroadcastRegistration<StepDataReceiver?>? = null

    init {
        // Handler() without a looper binds to the constructing thread's looper, so the constructor
        // must run on a thread that has one.
        val handler = object : Handler() {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                if (msg.what == 1) {
                    // If release ran during the 100 ms delay, activity is null and no broadcast is
                    // sent.
                    if (this@StepDataReceiver.activity == null) {
                        return
                    }
                    val i =
                        Intent("".decodeString(""))
                    i.setPackage(this@StepDataReceiver.activity!!.packageName)
                    this@StepDataReceiver.activity!!.sendBroadcast(i)
                }
            }
        }

        this.activity = activity
        // With a null activity or the reminder setting off, nothing is registered and receiver
        // stays null, so release has nothing to unregister.
        if (this.activity != null) {
            if (WorkoutSp.reminderEnabled) {
                receiver = BroadcastRegistration(this)
                LocalBroadcastManager.getInstance(this.activity!!).registerReceiver(
                    receiver!!, IntentFilter(
                        "".decodeString("")
                    )
                )

                val weakReference: Activity? = this.activity
                // The service starts only if handleStepCounter approves,
                // WorkoutSp.vibrationEnabled is false, and the service is not already running.
                // Because of that last check, repeated construction does not start it twice.
                if (weakReference != null && handleStepCounter(weakReference) &&
                    !WorkoutSp.vibrationEnabled && !StepUtils.isServiceRunning(weakReference)
                ) {
                    StepUtils.startCounterService(weakReference)
                }

                handler.sendEmptyMessageDelayed(1, 100)
            }
        }
    }

    /**
     * Stops listening: drops the pending step update and unregisters the step-data receiver from
     * the activity's local broadcasts, then forgets the activity.
     */
    fun release() {
        pendingStepUpdate = null
        // Without an activity the receiver cannot be unregistered, so in that case receiver is
        // left as it is.
        val host = activity ?: return
        receiver?.let { LocalBroadcastManager.getInstance(host).unregisterReceiver(it) }
        receiver = null
        activity = null
    }

    override fun onReceive(context: Context?, action: String, intent: Intent?) {
        if ("".decodeString("") == action) {
            Log.e(
                "".decodeString(""),
                "" + StepUtils.steps + "" + "".decodeString("") + StepUtils.calories
            )

            // Only a set pendingStepUpdate produces an update. Its finalSteps and
            // stepDailyStepView go into a ProgressUpdateTask posted to the main looper, so the
            // update runs after the current message finishes. An analytics event is then logged.
            pendingStepUpdate?.run {
                Handler(Looper.getMainLooper()).post(
                    ProgressUpdateTask(
                        finalSteps,
                        0,
                        stepDailyStepView
                    )
                )
                AnalyticsRegistry.ReminderHelperCompanion.getInstance()
                    .logEvent("".decodeString(""))
            }
        }
    }

    companion object StepStats {
        @JvmStatic
        fun getWeeklyCalories(context: Activity, time: Long): ArrayList<Float> {
            // Indexes 0 to 6 require getWeekRanges to return at least seven ranges. Each range's
            // start and end are converted to timestamps for the query.
            val weekRanges = DateUtils.getWeekRanges(time)
            val result = ArrayList<Float>()
            for (i in 0..6) {
                val range = weekRanges[i]
                val stepInfos = StepInfoDb.queryStepInfos(
                    context,
                    StepDateUtils.toTimestamp(range.start),
                    StepDateUtils.toTimestamp(range.end)
                )
                // A null query result counts as 0 calories for that day, which keeps the list at
                // seven entries. Null rows inside a result are skipped; for example, rows of 120.5
                // and 30 give 150.5.
                if (stepInfos == null) {
                    result.add(0f)
                    continue
                }
                var calories = 0f
                for (stepInfo in stepInfos) {
                    if (stepInfo == null) {
                        continue
                    }
                    calories += stepInfo.getTotalCalorie().toFloat()
                }
                result.add(calories)
            }
            return result
        }

        @JvmStatic
        fun setDailyGoal(goal: Int, context: Context?) {
            // The goal is saved to WorkoutSp before the null check, so it persists even when
            // context is null and nothing else changes.
            WorkoutSp.workoutStreak = goal
            if (context == null) return

            val counterPrefs = StepUtils.getCounterPrefs(context)
            val editor = counterPrefs.edit()
            // 6000 is used as the old goal when none is stored.
            val oldGoal = counterPrefs.prefs.getInt("key_goal", 6000)
            // Raising the goal resets the two counters and sets the nearly-goal date to -1. For
            // example, going from 6000 to 8000 resets them, but going from 8000 to 6000 does not.
            if (goal > oldGoal) {
                editor.putInt("key_con_not_now_counter", 0)
                editor.putInt("key_con_goal_counter", 0)
                editor.putLong("key_nearly_goal_date", -1)
                CrashLogger.getInstance()
                    .writeCrashLog(context, "new goal $goal, old goal $oldGoal")
            }
            // An unchanged goal stops here, before the editor is applied, so nothing is written or
            // broadcast.
            if (oldGoal == goal) return

            // One apply writes the new goal together with any resets. Two broadcasts follow: the
            // first is limited to this package, and the second carries the step settings extras
            // with no package set.
            editor.putInt("key_goal", goal).apply()
            val i = Intent("com.zaldadex.pedometer.BROADCAST_EXTRA_CONFIG")
            i.setPackage(context.packageName)
            context.sendBroadcast(i)

            val i2 = Intent("com.zaldadex.pedometer.BROADCAST_CONFIG")
            StepUtils.putStepSettingsExtras(context, i2)
            context.sendBroadcast(i2)
        }

        @JvmStatic
        fun enableStepCounting(context: Context?) {
            // The setting is turned on even when context is null. The service then starts under
            // the same three conditions as in the constructor.
            WorkoutSp.reminderEnabled = true
            if (context != null && handleStepCounter(context) &&
                !WorkoutSp.vibrationEnabled && !StepUtils.isServiceRunning(context)
            ) {
                StepUtils.startCounterService(context)
            }
        }
    }
}
