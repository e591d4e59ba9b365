/*
 * One-argument function that runs one of four actions chosen by kind, with target cast to the
 * receiver that action needs. Kind 0 returns the result of h1_2.a, and every other branch returns
 * Unit. Kind 1 filters typed text into a Compose state, and kind 2 starts a batch download for a
 * debug activity's exercises. Any kind above 2 logs an event and then opens a detail screen with
 * pager index 2.
 */
package app.dispatch

import analytics.ActivityLogger
import app.audio2.downloadZipBatch
import app.audio.DownloadTask as ConfigRequest
import appcontext.AppContextHolder
import app.debug.actions.ComparatorByKey
import app.debug.actions.ExerciseDownloadListenerD
import app.router.RouterHolder
import strings.StringDecoder
import app.support.GenderSettings
import workoutlist.BaseWorkoutCardsFragment
import com.inmobi.media.h1_2
import ralrerio.dumbbellapp.homeworkout.debug.DebugAllExerciseActivity
import androidx.compose.runtime.MutableState

class ThrowingSwitchFunction(private val target: Any?, private val kind: Int) : Function1<Any?, Any?> {
    override operator fun invoke(arg1: Any?): Any? {
        when (this.kind) {
            0 -> return h1_2.a(target as com.inmobi.media.l1_2, arg1 as com.inmobi.media.W_2)
            1 -> {
                val text = arg1 as String
                // Keep only the digits of the entered text
                (target as MutableState<String>).value = text.filter { it.isDigit() }
                return Unit
            }
            2 -> {
                val act = target as DebugAllExerciseActivity
                // Exercise names follow the order that ComparatorByKey(0) gives the data list; the
                // !! throws NullPointerException if an item's actionId has no entry in
                // exerciseVoMap.
                val config = ConfigRequest(
                    2L,
                    act.workoutVo.dataList.sortedWith(ComparatorByKey(0)).map { act.workoutVo.exerciseVoMap[it.actionId]!!.name }.toMutableList(),
                    ArrayList(),
                    GenderSettings.currentGender()
                )
                // The listener gets the same config object that is being downloaded, so its
                // callbacks can refer to that request.
                downloadZipBatch(config, ExerciseDownloadListenerD(act, config))
                return Unit
            }
            else -> {
                val fragment = target as BaseWorkoutCardsFragment
                val eventName = StringDecoder.decode("", "")
                val pageKey = fragment.getPageKey()
                ActivityLogger.log(AppContextHolder.getContext(), eventName, pageKey)
                val r = RouterHolder.getRouter()
                // requireContext throws IllegalStateException if the fragment is not attached, so
                // this branch must run while it is.
                val workoutDataDetailIntent = r.getWorkoutDataDetailIntent(fragment.requireContext())
                workoutDataDetailIntent.putExtra("workout_history_detail_pager_index", 2)
                fragment.startActivity(workoutDataDetailIntent)
                return Unit
            }
        }
    }
}
