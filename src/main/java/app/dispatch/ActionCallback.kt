/*
 * Holds a callback whose constructor fixes a numeric mode that invoke() uses to pick the listener
 * type it casts its argument to, plus a companion of static string, size and value-check helpers.
 * The constructors keep none of their arguments: each one only fixes the mode.
 */
package app.dispatch

import com.google.android.gms.internal.consent_sdk.zzpv
import com.inmobi.media.e2_2

import ralrerio.dumbbellapp.homeworkout.ui.activity.NewUserGuideActivity

import listeners.Checks
import listeners.EventListeners
import player.PlayerListener
import stats.StatsListener
import tasks.TaskQueue
import toggles.ToggleSource

class ActionCallback : EventListeners.Event, ToggleSource.Listener, TaskQueue.Callback {

    // Selects which listener type invoke() expects
    @JvmField
    val mode: Int

    constructor() {
        mode = 2
    }

    constructor(index: Int, time: Long, event: PlayerListener.Event?) {
        mode = 1
    }

    constructor(index: Int, time: Long, event: StatsListener.Event?) {
        mode = 8
    }

    override fun onToggle(enabled: Boolean) {
        val properties = NewUserGuideActivity.delegatedProperties
    }

    override fun invoke(p0: Any?) {
        // Only mode 1 casts to PlayerListener; modes 2 and 8 both take the else branch and cast to
        // StatsListener, so a mismatched argument throws ClassCastException.
        when (mode) {
            1 -> p0 as PlayerListener
            else -> p0 as StatsListener
        }
    }

    /** Told when the user has sent feedback. */
    fun interface Listener {
        fun onAction()
    }

    companion object {
        /** Optional: the app sets it to hear when feedback has been sent. */
        @JvmField
        var listener: Listener? = null

        @JvmStatic
        fun decimalLengthPlus(value: Int, extra: Int): Int {
            // Counts characters of the decimal form, sign included: value -42 gives "-42", so with
            // extra 5 the result is 8.
            return value.toString().length + extra
        }

        @JvmStatic
        fun encodedSizePlus(value: Int, first: Int, second: Int): Int {
            // Adds first and second to whatever zzpv.zzC returns for value.
            return zzpv.zzC(value) + first + second
        }

        @JvmStatic
        fun checkedConcat(value: String?, expression: String, prefix: String, suffix: e2_2?): String {
            // Value is only checked for null here; the message names the expression that was null.
            if (value == null) {
                throw NullPointerException("$expression must not be null")
            }
            // The result is prefix followed by the string form of suffix, so a null suffix adds
            // the text "null".
            return StringBuilder(prefix).append(suffix).toString()
        }

        @JvmStatic
        fun concat(first: String, second: String?, third: String?, fourth: String?): String {
            // StringBuilder appends a null argument as the text "null", so concat("a", null, "b",
            // null) gives "anullbnull".
            return StringBuilder(first).append(second).append(third).append(fourth).toString()
        }

        @JvmStatic
        fun appendAll(first: String?, second: String?, third: String?, builder: StringBuilder): String {
            // Appends to the caller's builder, so its earlier content stays at the front and the
            // builder is changed for the caller too.
            builder.append(first)
            builder.append(second)
            builder.append(third)
            return builder.toString()
        }

        @JvmStatic
        fun checkAll(first: Int, second: Int, third: Int, fourth: Int, fifth: Int) {
            // Values are checked in order from first to fifth.
            Checks.checkValue(first)
            Checks.checkValue(second)
            Checks.checkValue(third)
            Checks.checkValue(fourth)
            Checks.checkValue(fifth)
        }
    }
}
