/*
 * Acts as a selector-driven supplier in which each branch casts the target to one expected type
 * and returns either a value or Unit. Its branches toggle the drink-ad debug flag, run a stored
 * lambda, read the adjust type from an activity's intent, delegate step counter handling to
 * StepCounterConfig, or return a Url's encoded query.
 */
package app.dispatch

import app.workout.adjust.AdjustType
import android.content.Intent
import com.inmobi.media.Gc_2
import com.inmobi.media.Ql
import ralrerio.dumbbellapp.homeworkout.ui.activity.AdjustPreviewActivity
import ralrerio.dumbbellapp.homeworkout.ui.activity.MyDailySettingActivity
import app.debugmenu.DebugPrefs
import androidx.compose.runtime.MutableState as StateValue
import app.support.StepCounterConfig

class ThunkDispatcher2(private val target: Any?, private val selector: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        when (selector) {
            0 -> return Gc_2.a(target as Gc_2?)
            1 -> return Ql.c(target as Ql?)
            2 -> {
                // Flips the debug switch and stores the new value
                val state =
                    target as StateValue<Boolean>
                val t: Boolean = state.value
                state.value = !t

                // The value is read after the flip, so DebugPrefs stores the new state.
                val newValue: Boolean = state.value
                DebugPrefs.drinkAdError = newValue
                return Unit
            }
            3 -> {
                (target as () -> Unit).invoke()
                return Unit
            }
            4 -> {
                val intent: Intent = (target as AdjustPreviewActivity).intent
                // A missing extra falls back to the value of AdjustType.DEFAULT, so fromValue
                // always receives an int.
                return AdjustType.Companion.fromValue(
                    intent.getIntExtra(
                        AdjustPreviewActivity.EXTRA_ADJUST_TYPE,
                        AdjustType.DEFAULT.value
                    )
                )
            }
            5 -> {
                // The target is cast as nullable, so a null target is passed on instead of failing
                // the cast.
                return StepCounterConfig.handleStepCounter(target as MyDailySettingActivity?)
            }
            else -> {
                // Query part: between the first '?' and the following '#'
                return (target as io.ktor.http.Url).encodedQuery
            }
        }
    }
}
