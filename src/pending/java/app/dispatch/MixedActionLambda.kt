/*
 * Dispatches one-argument callbacks by kind. Two kinds forward to static helpers, one saves a
 * preference and starts the first workout from the new-user guide, one assembles a feedback
 * message about the current exercise, and any other kind passes the argument to a
 * DispatchingFunction target. Each branch casts the target and argument to the types it expects,
 * so a wrong pairing fails with ClassCastException.
 */
package app.dispatch

import app.exercise.ui.MyDoActionFragment
import app.debug.actions.DispatchingFunction
import app.prefs.UserPrefs
import app.settings.AppSettings
import strings.StringDecoder
import app.support.FeedbackHelper
import app.text.IntAppender
import app.text.StringAppender
import app.tracking.EventHelper
import com.inmobi.ads.InMobiNative
import com.inmobi.media.I2_2
import com.inmobi.media.Jc_2
import com.inmobi.media.Na_2
import ralrerio.dumbbellapp.homeworkout.ui.activity.NewUserGuideSuccessActivity

/**
 * Single-argument function object; [kind] selects the action run against [target].
 */
class MixedActionLambda(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : (Any?) -> Any? {

    override operator fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> Jc_2.e(
                target as Jc_2,
                arg as InMobiNative,
            )

            1 -> Na_2.a(
                target as Na_2,
                arg as I2_2,
            )

            2 -> {
                // The preference is written before startWorkout and finishAffinity, so it is
                // stored even if the launch throws.
                UserPrefs.putString(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""),
                )
                val activity = target as NewUserGuideSuccessActivity
                activity.startWorkout()
                activity.finishAffinity()
                Unit
            }

            3 -> {
                val fragment = target as MyDoActionFragment
                val workoutId = EventHelper.workoutIdOf(fragment)
                val dayIndex = EventHelper.dayIndexOf(fragment)
                val exerciseInfo = fragment.exerciseInfo
                val actionId = exerciseInfo.actionListVo.actionId
                val text = exerciseInfo.exerciseVo.name
                val enabled = AppSettings.isEnabled()
                // The message is built in a fixed order: a prefix and the workout id, the day as a
                // one-based number, the action id, the exercise name, and then the enabled
                // setting. For example, dayIndex 0 is written as 1.
                val buffer = StringBuilder()
                buffer.append(StringDecoder.decode("", ""))
                buffer.append(workoutId)
                IntAppender.append(dayIndex + 1, "", "", buffer)
                IntAppender.append(actionId, "", "", buffer)
                StringAppender.append("", "", text, buffer)
                val message = buffer.append(StringDecoder.decode("", "")).append(enabled).toString()
                val context = fragment.context
                // The !! calls throw NullPointerException when the fragment has no context, such
                // as when it is detached, or when the exercise has no name. The name is also
                // passed on as its own argument.
                FeedbackHelper.sendFeedback(
                    context!!,
                    message,
                    text!!,
                )
                Unit
            }

            else -> {
                (target as DispatchingFunction).invoke(arg)
                Unit
            }
        }
    }
}
