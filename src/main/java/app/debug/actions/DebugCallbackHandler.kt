/*
 * Dispatches one callback by an integer type code, casting the stored target to the class that
 * code expects and the incoming value to the matching argument type. Type 0 logs the exercise
 * names of a workout, 1 posts a purchase runnable to the UI thread, 2 shows a message through
 * ToastHelper, and any other code forwards an error to an ad show listener. A target or value of
 * the wrong type for its code fails with a ClassCastException at the cast.
 */
package app.debug.actions

import com.zaldadex.workout.framework.feature.me.RemoveAdsActivity
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.d_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.e_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.t0_2
import ralrerio.dumbbellapp.homeworkout.debug.DebugAllExerciseActivity
import app.settings.PurchaseRunnable
import auth.Logger2 as TagLogger
import textutil.TextAppender as BuildOutline
import app.debug.actions.ComparatorByKey as DebugComparator
import app.exercise.ui.SettingsFragment as AdInfoFragment
import codec.StringCodec
import toast.ToastHelper

class DebugCallbackHandler(
    private val target: Any,
    private val type: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when(type){
            0 -> {
                TagLogger.tag(StringCodec.decode("", "")).debug(StringCodec.decode("", ""))
                val activity = target as DebugAllExerciseActivity
                // Entries are sorted with DebugComparator(0) before each action id is paired with
                // its name. The `!!` throws if an id in dataList has no entry in exerciseVoMap.
                val actionNames = activity.workoutVo.dataList
                    .sortedWith(DebugComparator(0))
                    .map { Pair(it.actionId, activity.workoutVo.exerciseVoMap[it.actionId]!!.name) }

                // Logs actions without an exercise name and those with a short one
                for ((actionId, name) in actionNames) {
                    // Null and empty names take this branch and log only the id. A name "Squat" (5
                    // characters) falls to the next branch, and "Lunges" (6) logs nothing.
                    if (name.isNullOrEmpty()) {
                        TagLogger.tag(StringCodec.decode("", ""))
                            .debug(
                                BuildOutline.finish(
                                    StringBuilder().append(StringCodec.decode("", "")).append(actionId),
                                    "",
                                    ""
                                )
                            )
                    } else if (name.length <= 5) {
                        TagLogger.tag(StringCodec.decode("", ""))
                            .debug(StringCodec.decode("", "") + actionId + StringCodec.decode("", "") + name)
                    }
                }
                TagLogger.tag(StringCodec.decode("", "")).debug(StringCodec.decode("", ""))
            }
            1 -> {
                val activity = target as RemoveAdsActivity
                // value must be a non-null Boolean. It is passed to the runnable, which runs on
                // the main thread even when this callback fires on another thread.
                activity.runOnUiThread(PurchaseRunnable(activity, value as Boolean))
            }
            // Only a true value shows the message, and false does nothing.
            2 -> if (value as Boolean) {
                val fragment = target as AdInfoFragment
                val context = fragment.context
                // A detached fragment has a null context, so the message is skipped. requireView
                // still throws if the view is gone while a context remains.
                if (context != null) {
                    ToastHelper.show(context, fragment.requireView(), context.getString(2131952838))
                }
            }
            else -> {
                val error = value as d_2
                val adShowListener = (target as t0_2).adShowListener
                // When no listener is set, the converted error is dropped.
                adShowListener?.a(e_2.a(error))
            }
        }
    }
}
