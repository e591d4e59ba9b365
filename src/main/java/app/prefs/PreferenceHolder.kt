package app.prefs

import prefs.BasePrefs

/**
 * A preference file (kotpref style) whose subclass names its file through [prefsName] and declares
 * string properties with [property]: each reads and writes its key in that file.
 */
abstract class PreferenceHolder(mode: Int = 0) : BasePrefs(mode) {

    /** Name of the preference file; null uses the class name. */
    open fun prefsName(): String? = null

    override fun prefName(): String? = prefsName()

    /** A string stored under [key], [defaultValue] while unset. */
    protected fun property(key: String, defaultValue: String): PrefDelegate<String> =
        stringPref(defaultValue, key)
}
