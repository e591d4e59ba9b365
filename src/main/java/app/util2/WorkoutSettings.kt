package app.util2

import app.params.decodeString
import prefs.BasePrefs

object WorkoutSettings : BasePrefs() {
    override val PREFS_NAME = decodeString("", "")

    init {
        // Registers an int preference whose value is never read here
        intPref(key = decodeString("", ""))
    }

    private var premiumFlag by booleanPref(false, decodeString("", ""))
    var trialFlag by booleanPref(false, decodeString("", ""))
    val adFreeFlag: Boolean by booleanPref(false, decodeString("", ""))

    fun setPremiumFlag() {
        premiumFlag = true
    }
}
