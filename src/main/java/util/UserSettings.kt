package util

import app.support.GenderSettings

/** The user's settings the workout data are picked by. */
object UserSettings {

    /** The stored gender: GenderSettings.MALE or GenderSettings.FEMALE. */
    @JvmStatic
    val gender: Int
        get() = GenderSettings.gender

    /** Which set of exercise resources (man's or woman's voice files) is in use: the gender value. */
    @JvmStatic
    fun getResourceType(): Int = GenderSettings.gender
}
