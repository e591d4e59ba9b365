/*
 * Supplies lazily computed values for several callers. invoke switches on kind, casts the target
 * and returns an int extra, week data, tab titles, an inflated view, a state flow or a disk cache.
 * The last branch keeps a single disk cache in a static field guarded by a lock, so every caller
 * after the first gets the same instance.
 */
package app.dispatch

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import okio.Path.Companion.toOkioPath
import android.view.ViewGroup
import app.workout.ui2.TabLayoutFragment
import com.inmobi.media.lj_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.h
import ralrerio.dumbbellapp.homeworkout.R
import ralrerio.dumbbellapp.homeworkout.ui.activity.ExitActivity
import ralrerio.dumbbellapp.homeworkout.ui.activity.StepDetailActivity
import workoutlist.BaseWorkoutCardsFragment

/** Value supplier whose computation on [target] is chosen by [kind]. */
class SwitchableSupplierTwo(private val target: Any?, private val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> lj_2.g(target as lj_2)
            // Defaults to 1 when the launching intent carries no such extra.
            1 -> (target as ExitActivity).intent.getIntExtra(ExitActivity.EXTRA_KEY_A, 1)
            2 -> (target as StepDetailActivity).buildWeekInfos(null)
            3 -> {
                val fragment = target as TabLayoutFragment
                arrayOf(
                    fragment.requireContext().getString(R.string.title_plan),
                    fragment.requireContext().getString(R.string.str_quick_workout_home_btn_next_workout)
                )
            }
            4 -> {
                val fragment = target as BaseWorkoutCardsFragment
                val inflater = fragment.layoutInflater
                val parent = fragment.rootView.parent
                // With attachToRoot false, the parent only supplies layout parameters, and the
                // caller must add the view itself. A null or non-ViewGroup parent makes the cast
                // throw.
                inflater.inflate(2131559102, parent as ViewGroup, false)
            }
            5 -> {
                val controller = target as h
                val firstFlow = controller.g
                val secondFlow = controller.e.i
                val transform = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.f_2(3, null)
                val combined = combine(firstFlow, secondFlow, transform)
                val started = SharingStarted.Eagerly
                // Eagerly starts collecting in the controller's scope at once. The flow holds
                // false until both sources have emitted at least once.
                combined.stateIn(controller.d, started, false)
            }
            else -> {
                val builder = target as w5.d_2.a_2
                val lock = K5.q_2.a
                val context = builder.a
                // Checking and creating happen under one lock, so concurrent first callers cannot
                // build two caches.
                synchronized(lock) {
                    var diskCache = K5.q_2.b
                    if (diskCache == null) {
                        val cacheBuilder = z5.a_2.a_3()
                        // Fails fast when the context has no cache directory. mkdirs makes sure
                        // the directory exists before the cache path is set from it.
                        val cacheDir = context.cacheDir ?: throw IllegalStateException("cacheDir == null")
                        cacheDir.mkdirs()
                        val directory = li.h.f(cacheDir)
                        cacheBuilder.a = directory.toOkioPath()
                        diskCache = cacheBuilder.a()
                        K5.q_2.b = diskCache
                    }
                    diskCache
                }
            }
        }
    }
}
