/*
 * Supplies values to a mix of callers through one Function0; the selector chooses both the branch
 * and the target's type. Branches read a helper result, flip the unlock-all-plans debug flag,
 * format a streak string, or map the toolbar value to a label through a string switch. Others
 * build one label per stage day, or read a nested SDK value that may be null at any step.
 */
package app.dispatch

import android.content.Context
import com.inmobi.media.lj_2
import com.inmobi.media.we_2
import ralrerio.dumbbellapp.homeworkout.feature.streak.DayStreakUtils
import ralrerio.dumbbellapp.homeworkout.ui.activity.ExerciseResultActivity
import app.debugmenu.DebugPrefs
import androidx.compose.runtime.MutableState as StateValue
import app.workout.ui2.StageIndexFragment
import strings.StringDecoder

class ValueSupplier5(private val target: Any?, private val selector: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        when (selector) {
            0 -> return lj_2.l(target as lj_2?)
            1 -> return we_2.e(target as we_2?)
            2 -> {
                // Flips the debug switch and stores the new value
                val state =
                    target as StateValue<Boolean>
                // Unlike the other branches, this one has no return of its own; it ends at the
                // Unit return after the when.
                val t: Boolean= state.value
                state.value = !t

                val newValue: Boolean = state.value
                DebugPrefs.unlockAllPlan = newValue
            }
            // The spread one-element array passes the range text from formatRange as the only
            // format argument.
            3 -> return (target as Context).getString(2131952691, *arrayOf(
                DayStreakUtils.formatRange(
                    81,
                    84
                )
            ))
            4 -> {
                val value = (target as ExerciseResultActivity).lazyToolbar.value
                // The hash picks a branch, and the string itself is then compared. In single-check
                // branches, an unequal value returns that branch's string at once, while an equal
                // one reaches the final return below the when. The two-return branches answer both
                // outcomes, and unmatched hashes take the else.
                when (value.hashCode()) {
                    -1255849171 -> if (value != StringDecoder.decode("", "")) {
                        return StringDecoder.decode("", "")
                    }
                    -891990146 -> {
                        if (value != StringDecoder.decode("", "")) {
                            return StringDecoder.decode("", "")
                        }
                        return StringDecoder.decode("", "")
                    }
                    3796 -> if (value != StringDecoder.decode("", "")) {
                        return StringDecoder.decode("", "")
                    }
                    102224 -> {
                        if (value != StringDecoder.decode("", "")) {
                            return StringDecoder.decode("", "")
                        }
                        return StringDecoder.decode("", "")
                    }
                    3208415 -> if (value != StringDecoder.decode("", "")) {
                        return StringDecoder.decode("", "")
                    }
                    else -> {
                        return StringDecoder.decode("", "")
                    }
                }
                return StringDecoder.decode("", "")
            }
            5 -> {
                // One label per day: a fixed text for days without actions, else the day number
                val fragment = target as StageIndexFragment
                // For example, entries whose day lists are empty, null, and two items long give
                // the fixed text, "2" and "3". getActivity()!! throws if the fragment has no
                // activity.
                return fragment.progressLazy.value.let {
                    val list = ArrayList<String>()
                    for (i in 1..it.size) {
                        val dayVo = it[i - 1]
                        val dayList = dayVo?.dayList
                        // A null entry or null dayList counts as a numbered day, not as an empty
                        // one.
                        if (dayList != null && dayList.size == 0) {
                            list.add(fragment.getActivity()!!.getString(2131952626))
                        } else {
                            list.add(i.toString())
                        }
                    }
                    list
                }
            }
            else -> return (target as com.moloco.sdk.internal.publisher.f_2).a.h_3.a?.k()?.value
        }
        // Only selector 2 reaches this line.
        return Unit
    }
}
