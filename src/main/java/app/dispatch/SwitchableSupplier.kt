/*
 * Builds values on demand for several unrelated callers. invoke switches on kind, casts the target
 * to the type that branch needs and returns its result: Unit, a Boolean, an adapter, a coroutine
 * context or a cache. Branch 1 is a debug routine that writes day progress for thirty days under
 * three ids, logs matching days, then shows a dialog. The last branch sizes an in-memory cache
 * from a fraction of the app's memory class.
 */
package app.dispatch

import android.app.ActivityManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.util.Log
import app.debug.actions.DismissListener
import app.exercise.ui.ExerciseInfoFragment
import app.util.CommonUtils
import app.action.WorkoutCache
import com.zaldadex.workout.framework.data.WorkoutProgressSp
import com.inmobi.media.lj_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.e_2
import strings.StringDecoder
import androidx.appcompat.app.AlertDialog.Builder as AlertDialogBuilder
import ralrerio.dumbbellapp.homeworkout.debug.DebugActivityNew
import ralrerio.dumbbellapp.homeworkout.ui.adapter.WorkoutCardsAdapter
import androidx.compose.runtime.MutableState
import textutil.BuilderHelper
import workoutlist.BaseWorkoutCardsFragment

/** Value supplier whose computation on [target] is chosen by [kind]. */
class SwitchableSupplier(private val target: Any?, private val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> lj_2.f(target as lj_2)
            1 -> {
                val context: Context = target as DebugActivityNew
                // Days run from 0 to 29, and each is stored as progress 1 of 1. A day whose action
                // list holds both 18 and 394 is logged with its one-based number, so day 0 logs as
                // 1.
                for (day in 0 until 30) {
                    WorkoutProgressSp.saveDayProgress(day, 1, 1, 100001L)
                    val actionIdList = WorkoutCache.getWorkout(day, 100001L).actionIdList
                    if (actionIdList.contains(18) && actionIdList.contains(394)) {
                        val tag = StringDecoder.decode("", "")
                        val builder = StringBuilder()
                        BuilderHelper.appendWrapped(day + 1, "", "", builder)
                        Log.e(tag, builder.append(StringDecoder.decode("", "")).toString())
                    }
                }
                for (day in 0 until 30) {
                    WorkoutProgressSp.saveDayProgress(day, 1, 1, 100002L)
                    val actionIdList = WorkoutCache.getWorkout(day, 100001L).actionIdList
                    if (actionIdList.contains(18) && actionIdList.contains(394)) {
                        val tag = StringDecoder.decode("", "")
                        val builder = StringBuilder()
                        BuilderHelper.appendWrapped(day + 1, "", "", builder)
                        Log.e(tag, builder.append(StringDecoder.decode("", "")).toString())
                    }
                }
                for (day in 0 until 30) {
                    WorkoutProgressSp.saveDayProgress(day, 1, 1, 100003L)
                    val actionIdList = WorkoutCache.getWorkout(day, 100001L).actionIdList
                    if (actionIdList.contains(18) && actionIdList.contains(394)) {
                        val tag = StringDecoder.decode("", "")
                        val builder = StringBuilder()
                        BuilderHelper.appendWrapped(day + 1, "", "", builder)
                        Log.e(tag, builder.append(StringDecoder.decode("", "")).toString())
                    }
                }
                // The dialog appears only after all three loops finish, and its positive button
                // gets a DismissListener of kind 0.
                val dialogBuilder = AlertDialogBuilder(context)
                val title = StringDecoder.decode("", "")
                dialogBuilder.setTitle(title)
                dialogBuilder.setPositiveButton(context.getString(2131951655), DismissListener(0))
                dialogBuilder.show()
                Unit
            }
            2 -> {
                val recordTime = (target as ExerciseInfoFragment).recordTime
                // This is false when no record time exists; otherwise it is true only if that time
                // falls on the same calendar day as now.
                recordTime != null && app.util.CalendarUtils.isSameDay(recordTime, System.currentTimeMillis())
            }
            // The as cast does not copy, so the adapter is handed the fragment's own list object.
            3 -> WorkoutCardsAdapter(2131558891, (target as BaseWorkoutCardsFragment).workoutCards as MutableList<model.WorkoutCardItem>)
            4 -> e_2.h(target as e_2)
            5 -> (target as MutableState<*>).value as Boolean
            6 -> {
                // The context has a supervisor with no parent, plus the engine's dispatcher and a
                // fixed coroutine name. Work launched in it gets all three.
                io.ktor.util.SilentSupervisor(null)
                    .plus((target as io.ktor.client.engine.HttpClientEngine).dispatcher)
                    .plus(kotlinx.coroutines.CoroutineName("ktor-android-context"))
            }
            else -> {
                val context = (target as w5.d_2.a_2).a
                val builder = E5.c_2.a_2(context)
                // Flag d picks which weak cache is built. Flag c decides whether the strong cache
                // is sized at all.
                val weakCache: E5.i = if (builder.d) E5.g_2() else E5.b_2()
                var maxSize = 0
                val strongCache: E5.h = if (builder.c) {
                    val percent = builder.b
                    // A zero or negative fraction leaves maxSize at 0, which falls through to the
                    // unsized cache below.
                    if (percent > 0.0) {
                        // Fall back to 256 MB when the memory class can't be read
                        var memoryClassMegabytes = 256
                        try {
                            val manager = androidx.core.content.ContextCompat.getSystemService(context, ActivityManager::class.java)!!
                            memoryClassMegabytes =
                                if ((context.applicationInfo.flags and ApplicationInfo.FLAG_LARGE_HEAP) != 0) {
                                    manager.largeMemoryClass
                                } else {
                                    manager.memoryClass
                                }
                        } catch (e: Exception) {
                        }
                        val bytesPerUnit = 1024.0
                        // Fraction times megabytes times 1024 squared gives bytes. For example,
                        // 0.25 of a 256 MB class is 0.25 × 256 × 1,048,576 = 67,108,864.
                        maxSize = (percent * memoryClassMegabytes * bytesPerUnit * bytesPerUnit).toInt()
                    }
                    // A size of zero or below gets the same unsized cache as the branch that skips
                    // sizing.
                    if (maxSize > 0) E5.f_2(maxSize, weakCache) else E5.a_2(weakCache)
                } else {
                    E5.a_2(weakCache)
                }
                E5.e_2(strongCache, weakCache)
            }
        }
    }
}
