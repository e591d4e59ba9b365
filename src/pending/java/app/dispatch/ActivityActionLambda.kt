/*
 * Dispatches one-argument callbacks by kind. One forwards a Throwable to hf_2.a, one queues audio
 * downloads for every coach tip in a debug exercise list, one refreshes step data for the step
 * detail screen, and the last calls MuscleHighLightView.showFrames with an ImageView. The step
 * branch runs inside an Anko async block and reaches the UI in one of two ways. If a stored week
 * and day cover the current time, it only updates that day's count and posts a refresh. Otherwise
 * it rebuilds the week list and posts it through StepDataRunnable kind 2.
 */
package app.dispatch

import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import app.audio.DownloadTask
import app.audio2.AudioDownloader
import app.debug.actions.ActionIdComparator
import app.lambdas.ExerciseDownloadListener
import app.debug.actions.FragmentLambdaHandler
import app.steps.StepUtils
import app.support.GenderSettings
import com.inmobi.media.hf_2
import ralrerio.dumbbellapp.homeworkout.debug.DebugAllExerciseActivity
import ralrerio.dumbbellapp.homeworkout.ui.activity.StepDetailActivity
import ralrerio.dumbbellapp.homeworkout.view.MuscleHighLightView
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread

/**
 * Single-argument function object; [kind] selects the action run against [target].
 */
class ActivityActionLambda(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> hf_2.a(
                target as hf_2,
                arg as Throwable,
            )

            1 -> {
                val activity = target as DebugAllExerciseActivity
                val data = activity.getWorkoutVo().getDataList()
                // Exercises are sorted with ActionIdComparator before their tips are collected, so
                // the download list follows that order, and each exercise's tips keep their own
                // order.
                val actionVos = data.sortedWith(ActionIdComparator())
                val tipLists = actionVos.map { vo ->
                    val coachTips = activity.getWorkoutVo().getExerciseVoMap()[vo.actionId]!!.coachTips
                    coachTips.map { tip -> tip.text }
                }
                // All tips go into one flat mutable list, so exercises with 2 and 3 tips give the
                // task 5 texts.
                val task = DownloadTask(
                    3L,
                    tipLists.flatten().toMutableList(),
                    ArrayList(),
                    GenderSettings.current(),
                )
                // The listener is built with the activity and the same task instance that is being
                // downloaded.
                AudioDownloader.downloadZipBatch(
                    task,
                    ExerciseDownloadListener(
                        activity,
                        task,
                    ),
                )
                Unit
            }

            2 -> {
                val ankoAsyncContext = arg as AnkoAsyncContext<Any?>
                val activity = target as StepDetailActivity
                try {
                    // With an empty cache, the list is built from scratch. buildWeekInfos runs
                    // here on the background thread, and only its result is posted to the main
                    // looper.
                    if (activity.getWeekInfos().isEmpty()) {
                        val buildWeekInfos = activity.buildWeekInfos(null)
                        Handler(Looper.getMainLooper()).post(StepDataRunnable(2, buildWeekInfos, activity))
                    } else {
                        for (weekWorkoutsInfo in activity.getWeekInfos()) {
                            if (weekWorkoutsInfo != null) {
                                val workoutsInfo = weekWorkoutsInfo.workoutsInfo
                                if (workoutsInfo != null) {
                                    val currentTimeMillis = System.currentTimeMillis()
                                    val startTime = workoutsInfo.startTime
                                    // Both bounds are inclusive, so a week is current when
                                    // startTime <= now <= endTime. A timestamp equal to a shared
                                    // boundary matches the first week checked.
                                    if (currentTimeMillis <= workoutsInfo.endTime && startTime <= currentTimeMillis) {
                                        val daysWorkoutsInfo = weekWorkoutsInfo.daysWorkoutsInfo
                                        if (daysWorkoutsInfo != null) {
                                            for (dayInfo in daysWorkoutsInfo) {
                                                val dayStartTime = dayInfo.startTime
                                                if (currentTimeMillis <= dayInfo.endTime && dayStartTime <= currentTimeMillis) {
                                                    // today's entry exists: update its step count and refresh on the UI thread
                                                    dayInfo.count = StepUtils.steps
                                                    ankoAsyncContext.uiThread(
                                                        FragmentLambdaHandler(
                                                            activity,
                                                            1,
                                                        ) as (Any?) -> Unit,
                                                    )
                                                    // Only the first matching day is updated, and this
                                                    // return skips the rebuild below.
                                                    return Unit
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // no entry covers the current time: rebuild the list
                        val buildWeekInfos = activity.buildWeekInfos(null)
                        // The rebuild is posted the same way as in the empty case. This path is
                        // also reached when weeks, their info or their days are null.
                        Handler(Looper.getMainLooper()).post(StepDataRunnable(2, buildWeekInfos, activity))
                    }
                } catch (exception: Exception) {
                    // Any failure, including one from buildWeekInfos, is printed and swallowed,
                    // and nothing is posted to the UI.
                    exception.printStackTrace()
                }
                Unit
            }

            else -> MuscleHighLightView.showFrames(
                target as MuscleHighLightView,
                arg as ImageView,
            )
        }
    }
}
