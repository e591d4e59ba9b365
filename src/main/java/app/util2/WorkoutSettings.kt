package app.util2

import app.params.decodeString
import prefs.BasePrefs
import analytics.ActivityLogger

object WorkoutSettings : BasePrefs() {
    override val PREFS_NAME = decodeString("", "")

    init {
        // Registers an int preference whose value is never read here
        intPref(key = decodeString("", ""))
    }

    private var premiumFlag by booleanPref(false, decodeString("", ""))
    var trialFlag by booleanPref(false, decodeString("", ""))
    val adFreeFlag: Boolean by booleanPref(false, decodeString("", ""))

    /** Sends an analytics event; the non-empty values are joined into its value. */
    fun track(eventName: String, vararg values: Any?) {
        val joined = values.filter { it != null && it.toString().isNotEmpty() }.joinToString(",")
        ActivityLogger.log(contextProvider.getContext(), eventName, joined)
    }

    /** Sends an analytics event only the first time it is tracked with these values (remembered here). */
    fun trackOnce(eventName: String, vararg values: Any?) {
        val joined = values.filter { it != null && it.toString().isNotEmpty() }.joinToString(",")
        val key = "tracked_" + eventName + " " + joined
        if (!getBoolean(key, false)) {
            putBoolean(key, true)
            ActivityLogger.log(contextProvider.getContext(), eventName, joined)
        }
    }

    fun setPremiumFlag() {
        premiumFlag = true
    }

    val instance: WorkoutSettings
        get() = this

    /** The guide of the workout instruction screen is still to be shown. */
    var guidePending by booleanPref(true, "instruction_guide_pending")

    fun shouldShowGuide(): Boolean = guidePending
}
