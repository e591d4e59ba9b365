package app.tables

import app.water.UserStatePrefs
import prefs.BasePrefs
import app.params.decodeString

object FlagSettings : BasePrefs() {

    private var defaultFlag by stringPref(decodeString("", ""))
    var enabledFlag by booleanPref(true, decodeString("", ""))
    private var extraFlag by booleanPref(true, decodeString("", ""))
    var secondaryFlag by booleanPref(true, decodeString("", ""))
    var tertiaryFlag by booleanPref(true, decodeString("", ""))

    fun isEnabled(): Boolean = enabledFlag

    /** This object, for callers that reach it as an instance. */
    val instance: FlagSettings
        get() = this

    /** When the app was first opened (ms): the days since then pick the early-day events. */
    val flag: Long
        get() = UserStatePrefs.firstEnterTime

    override fun getLabel(): String = decodeString("", "")

    // Members the callers use; each under its own key (the property name).
    var clearStepTime by longPref(0L, "clearStepTime")
    var showNewFeatureDialog by booleanPref(true, "showNewFeatureDialog")
    var showNewFeatureBadge by booleanPref(true, "showNewFeatureBadge")
    var showNewFeatureGuide by booleanPref(true, "showNewFeatureGuide")
}
