/*
 * Bundles no-argument callbacks behind one function type. The constructor fixes a target and a
 * kind code, and invoke casts the target to what that kind needs and returns the branch's value.
 * Four kinds forward to static helpers, one runs a stored function, and two build values for
 * screens: a workout's exercise list and a result adapter. The last kind logs one of two messages
 * and, depending on a flag on its target, calls the target back.
 */
package app.dispatch

import actionedit.ReplaceExerciseVM
import com.inmobi.media.Nc_2
import com.inmobi.media.gi_2
import com.inmobi.media.lj_2
import com.inmobi.media.we_2
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.publisher.h
import com.moloco.sdk.publisher.createAdInfo
import ralrerio.dumbbellapp.homeworkout.ui.activity.ExerciseResultActivity
import ralrerio.dumbbellapp.homeworkout.ui.adapter.ResultAdapter

/**
 * No-argument function object; [kind] selects the action run against [target].
 */
class ThunkDispatcher(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : () -> Any? {

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(): Any? {
        return when (kind) {
            0 -> Nc_2.a(target as Nc_2)

            // Here the target is a String passed to gi_2.l, not an object of the helper's type.
            1 -> gi_2.l(target as String)

            2 -> lj_2.o(target as lj_2)

            3 -> we_2.a(target as we_2)

            4 -> {
                (target as () -> Any?).invoke()
                Unit
            }

            // Returns the workout's data list object as it is, with no copy made here.
            5 -> (target as ReplaceExerciseVM).getWorkout.dataList

            6 -> {
                val exerciseResultActivity = target as ExerciseResultActivity
                val list = exerciseResultActivity.lazyList.value
                // The !! throws NullPointerException if the activity's workout has not been set
                // yet.
                val workout = exerciseResultActivity.workout!!
                ResultAdapter(
                    list,
                    workout,
                    exerciseResultActivity,
                )
            }

            else -> {
                val showListener = target as h
                // The boolean e on the target decides whether a is called with the ad info built
                // from d. The logged text names whichever path runs.
                if (showListener.e) {
                    MolocoLogger.info(
                        "RewardedInterstitialAdShowListenerImpl",
                        "onCloseOrSkipButtonShown called - granting reward as skip button is now available (feature flag enabled)",
                    )
                    showListener.a(createAdInfo(showListener.d))
                } else {
                    MolocoLogger.info(
                        "RewardedInterstitialAdShowListenerImpl",
                        "onCloseOrSkipButtonShown called - skip button shown but reward requires user click (feature flag disabled)",
                    )
                }
                Unit
            }
        }
    }
}
