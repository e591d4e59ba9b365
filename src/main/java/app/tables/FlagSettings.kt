package app.tables

import prefs.BasePrefs
import app.params.decodeString

object FlagSettings : BasePrefs() {

    private var defaultFlag by stringPref(decodeString("", ""))
    var enabledFlag by booleanPref(true, decodeString("", ""))
    private var extraFlag by booleanPref(true, decodeString("", ""))
    var secondaryFlag by booleanPref(true, decodeString("", ""))
    var tertiaryFlag by booleanPref(true, decodeString("", ""))

    override fun getLabel(): String = decodeString("", "")
}
