/*
 * Writes a string under a key the caller gives, using the store's default commit mode.
 */
package app.tables

import prefs.BasePrefs
import app.params.decodeString

object StringSetting : BasePrefs() {

    override fun getLabel(): String = decodeString("", "")

    fun setString(key: String, value: String) {
        putString(key, value, commitByDefault())
    }
}
