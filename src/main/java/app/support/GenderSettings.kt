package app.support

import android.content.Context
import android.content.SharedPreferences
import appcontext.AppContextHolder

/**
 * The user's gender as the app stores it (1 male, 2 female), which picks the coach pictures,
 * voice and videos, and the default body weight that goes with it; kept in shared preferences.
 */
object GenderSettings {

    const val MALE = 1
    const val FEMALE = 2

    private const val PREFS = "gender_settings"
    private const val KEY_WEIGHT_KG = "weight_kg"

    private const val DEFAULT_WEIGHT_MALE_KG = 70.0
    private const val DEFAULT_WEIGHT_FEMALE_KG = 55.0

    private fun prefs(context: Context = AppContextHolder.get()): SharedPreferences =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    /**
     * The stored gender (HealthPrefs' user_gender, which the profile and plans read), male until the user picks one.
     * The video download screen starts on the tab of WorkoutSp.weightUnit, the mode [saveUnit] stores: it follows.
     */
    @JvmStatic
    var gender: Int
        @JvmName("genderValue")
        get() = app.weight.HealthPrefs.gender
        @JvmName("storeGender")
        set(value) {
            app.weight.HealthPrefs.gender = if (value == FEMALE) FEMALE else MALE
            com.zaldadex.workout.framework.data.WorkoutSp.weightUnit = app.weight.HealthPrefs.gender
        }

    @JvmStatic
    val current: Int get() = gender

    @JvmStatic
    val instance: Int get() = gender

    @JvmStatic
    val value: Int get() = gender

    @JvmStatic
    val state: Int get() = gender

    @JvmStatic
    val flag: Int get() = gender

    @JvmStatic
    val flagKey: Int get() = gender

    @JvmStatic
    val defaultFlag: Int get() = gender

    @JvmStatic
    val orientationFlags: Int get() = gender

    @JvmStatic
    val isFemale: Boolean get() = gender == FEMALE

    @JvmStatic
    fun current(): Int = gender

    @JvmStatic
    fun currentGender(): Int = gender

    @JvmStatic
    fun getGenderFlag(): Int = gender

    @JvmStatic
    fun getSelected(): Int = gender

    @JvmStatic
    fun setGender(gender: Int) {
        this.gender = gender
    }

    @JvmStatic
    fun setSelected(gender: Int) = setGender(gender)

    @JvmStatic
    fun setStep(gender: Int) = setGender(gender)

    /** Whether the male pictures, voice and videos are in use. */
    @JvmStatic
    fun getGender(): Boolean = gender == MALE

    @JvmStatic
    fun stateOf(): Boolean = gender == MALE

    @JvmStatic
    fun getSelectGender(context: Context?): Boolean = gender == MALE

    /** The weight the user entered, else the default for the gender (kg). */
    @JvmStatic
    fun getWeightKg(): Double {
        val stored = prefs().getFloat(KEY_WEIGHT_KG, 0f)
        return if (stored > 0f) stored.toDouble() else defaultWeightKg()
    }

    @JvmStatic
    fun setWeightKg(weightKg: Double) {
        prefs().edit().putFloat(KEY_WEIGHT_KG, weightKg.toFloat()).apply()
    }

    @JvmStatic
    fun defaultWeightKg(): Double =
        if (gender == FEMALE) DEFAULT_WEIGHT_FEMALE_KG else DEFAULT_WEIGHT_MALE_KG

    @JvmStatic
    fun getDefaultWeightKg(): Double = defaultWeightKg()

    @JvmStatic
    fun defaultWeight(): Double = defaultWeightKg()

    /**
     * Switches the exercise videos to [unit] (1 male, 2 female), as the video download screen does
     * once that gender's videos are on the device: the screen's own mode (WorkoutSp.weightUnit)
     * and the gender the players and the instruction screen pick the videos by.
     */
    @JvmStatic
    fun saveUnit(unit: Int) {
        com.zaldadex.workout.framework.data.WorkoutSp.weightUnit = unit
        gender = unit
    }

    @JvmStatic
    fun getUnit(): Int = com.zaldadex.workout.framework.data.WorkoutSp.weightUnit
}
