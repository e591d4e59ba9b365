@file:JvmName("ConfigKt")

package app.util2

import prefs.BasePrefs

/** The app's default preference file for plain values kept by key (e.g. when a day counter last moved). */
object DefaultConfigPrefs : BasePrefs() {
    override fun getPrefName(): String = "app_default_config"
}

/** The default preference store. */
@JvmField
val DEFAULT: BasePrefs = DefaultConfigPrefs
