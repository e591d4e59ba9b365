/*
 * Stores the streak widget's settings and its once-per-day message choice in a Kotpref store whose
 * file name and keys are decoded strings.
 */
package app.ui

import app.params.decodeString
import com.chibatching.kotpref.KotprefModel

object StreakWidgetPrefs : KotprefModel() {
    override val kotprefName: String
        get() = decodeString("", "")

    var isEnabled by booleanPref(false, decodeString("", ""))
    var lastStreak by intPref(0, decodeString("", ""))
    var recentDates by stringPref("", decodeString("", ""))

    // Widget message caching — avoids re-randomizing message on every widget update
    var cachedIndex by intPref(-1, decodeString("", ""))
    /**
     * Epoch day on which cachedIndex was picked; a different day makes the index invalid.
     */
    var cachedEpochDay by longPref(0L, decodeString("", ""))
}
