/*
 * Holds one boolean preference that reads false until set.
 */
package app.tables

import prefs.BasePrefs
import app.params.decodeString

object TimeFlags : BasePrefs() {

    var timeFlag by booleanPref(false, decodeString("", ""))

    override fun getLabel(): String = decodeString("", "")
}
