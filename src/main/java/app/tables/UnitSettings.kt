package app.tables

import prefs.BasePrefs
import app.prefs.delegates.FloatPreference
import app.params.decodeString

object UnitSettings : BasePrefs() {

    @JvmField
    val unitLabel: String = decodeString("", "")

    var kgToPound: Float by FloatPreference(
        (2.0f * 2.2046226218487757).toFloat(),
        contextProvider.getContext()?.getString(2131952042),
        false,
        false
    )

    // Value read once when the settings are first loaded
    @JvmField
    var cachedKgToPound: Float = kgToPound

    override fun getLabel(): String = unitLabel

    val instance: UnitSettings
        get() = this

    /** The user's weight unit. */
    fun getWeightUnit(): Int = app.weight.HealthPrefs.getWeightUnit()

    /** The dumbbell weight the user picked ([kgToPound] keeps it, in pounds). */
    val dumbbellWeight: Double
        get() = kgToPound.toDouble()
}
